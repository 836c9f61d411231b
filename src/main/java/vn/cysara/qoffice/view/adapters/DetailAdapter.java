/*
 * Shows a document's detail screen as one scrolling list that mixes many kinds of rows, such as
 * headers, abridgments, document info, drafts, statuses, transfer steps, flow entries and file
 * lists. getItemViewType picks a row type from the runtime class of each element in the shared
 * list, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder casts the
 * element to that class and hands it to the holder's setter. Listeners and the draft and only-one
 * flags are stored on the adapter and passed to the holders that use them each time a row is
 * bound.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.ViewAbridgment;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.transferinformation.TransferInformationContent;
import vn.cysara.qoffice.model.vos.work.FileStatus;
import vn.cysara.qoffice.model.vos.work.InfoFileStatus;
import vn.cysara.qoffice.model.vos.work.draft.DraftProcess;
import vn.cysara.qoffice.presenter.listeners.OnActionTextDetailsGo;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFlowDocumentClickListener;
import vn.cysara.qoffice.view.viewholders.DetailAbridgmentHolder;
import vn.cysara.qoffice.view.viewholders.DetailDocumentIncomingHolder;
import vn.cysara.qoffice.view.viewholders.DetailFileHolder;
import vn.cysara.qoffice.view.viewholders.DetailInfoWorkStatusHolder;
import vn.cysara.qoffice.view.viewholders.DetailInforHolder;
import vn.cysara.qoffice.view.viewholders.DetailStatusHolder;
import vn.cysara.qoffice.view.viewholders.DetailViewAbridgmentHolder;
import vn.cysara.qoffice.view.viewholders.DraftHolder;
import vn.cysara.qoffice.view.viewholders.FlowDocumentHolder;
import vn.cysara.qoffice.view.viewholders.HeaderHolder;
import vn.cysara.qoffice.view.viewholders.TransferInformationHolder;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Mixed list where each element's class decides its row; the constructor keeps the caller's
     * reference, so the caller must notify the adapter after changing it.
     */
    private ArrayList<Object> mListMenu;
    private OnDocumentDetailClickListener mListener;
    private OnActionTextDetailsGo onActionTextDetailsGo;
    private OnFlowDocumentClickListener onFlowDocumentClickListener;
    /**
     * View-type ids; they must stay distinct, because the creation chain and the bind switch both
     * branch on these values.
     */
    private final int TYPE_DOCUMENT_GOING = 7;
    private final int TYPE_EXPAND_COLLAPSE = 9;
    private final int TYPE_DOCUMENT_STATUS = 6;
    private final int TYPE_DOCUMENT_FILE_STATUS = 10;
    private final int TYPE_VIEW_ABRIDGMENT = 11;
    private final int TYPE_DOCUMENT_NAME = 5;
    private final int TYPE_HEADER = 4;
    private final int TYPE_DRAFT = 3;
    private final int TYPE_DOCUMENT_INFOR = 2;
    private final int TYPE_ABRIDGMENT = 1;
    private final int TYPE_FILE = 0;
    private final int TYPE_TRANSFER_INFORMATION = 8;
    private final int TYPE_FLOW_DOCUMENT = 12;
    /**
     * isDraft reaches only file rows and isOnlyOne only document-name rows; both are read at bind
     * time, so changing them affects only rows bound afterwards.
     */
    private boolean isDraft;
    private boolean isOnlyOne;

    /**
     * The listener given here is shared by the file, abridgment, document-info, document-name and
     * transfer-information rows.
     */
    public DetailAdapter(Context mContext, ArrayList<Object> mListMenu, OnDocumentDetailClickListener listener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mListener = listener;
    }


    /**
     * Until this is called, view-abridgment rows receive a null listener.
     */
    public void setOnActionTextDetailsGo(OnActionTextDetailsGo onActionTextDetailsGo) {
        this.onActionTextDetailsGo = onActionTextDetailsGo;
    }

    /**
     * Until this is called, flow-document rows receive a null listener.
     */
    public void setOnFlowDocumentClickListener(OnFlowDocumentClickListener onFlowDocumentClickListener) {
        this.onFlowDocumentClickListener = onFlowDocumentClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with the parent but does not attach, so the parent supplies layout
        // params and RecyclerView adds the view itself.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // Maps each view type from getItemViewType to its layout and holder class;
        // onBindViewHolder's casts depend on these pairs staying the same.
        if (viewType == TYPE_ABRIDGMENT) {
            view = inflater.inflate(R.layout.item_detail_abridgment, parent, false);
            return new DetailAbridgmentHolder(view);
        } else if (viewType == TYPE_VIEW_ABRIDGMENT) {
            view = inflater.inflate(R.layout.item_detail_view_abridgment, parent, false);
            return new vn.cysara.qoffice.view.viewholders.DetailViewAbridgmentHolder(view);
        } else if (viewType == TYPE_DOCUMENT_INFOR) {
            view = inflater.inflate(R.layout.item_detail_infor, parent, false);
            return new DetailInforHolder(view);
        } else if (viewType == TYPE_DRAFT) {
            view = inflater.inflate(R.layout.item_draft, parent, false);
            return new DraftHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.item_detail_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == TYPE_DOCUMENT_NAME) {
            view = inflater.inflate(R.layout.item_detail_document_incoming, parent, false);
            return new DetailDocumentIncomingHolder(view);
        } else if (viewType == TYPE_DOCUMENT_STATUS) {
            view = inflater.inflate(R.layout.item_detail_status, parent, false);
            return new DetailStatusHolder(view);
        } else if (viewType == TYPE_DOCUMENT_FILE_STATUS) {
            // Uses the same layout as the status row but a different holder, which binds
            // InfoFileStatus instead of FileStatus.
            view = inflater.inflate(R.layout.item_detail_status, parent, false);
            return new DetailInfoWorkStatusHolder(view);
        } else if (viewType == TYPE_TRANSFER_INFORMATION) {
            view = inflater.inflate(R.layout.item_transfer_information, parent, false);
            return new TransferInformationHolder(view);
        } else if (viewType == TYPE_FLOW_DOCUMENT) {
            view = inflater.inflate(R.layout.item_flow_document, parent, false);
            return new FlowDocumentHolder(view);
        }
        // TYPE_FILE and any type not matched above end up with the file layout and
        // DetailFileHolder.
        view = inflater.inflate(R.layout.item_detail_file, parent, false);
        return new DetailFileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's type was set from getItemViewType for this element, so each cast below
        // matches the class test that chose it.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_FILE:
                ((DetailFileHolder) holder).setData(mContext, (ArrayList) mListMenu.get(position), isDraft, mListener);
                break;
            case TYPE_ABRIDGMENT:
                ((DetailAbridgmentHolder) holder).setData(mContext, (Abridgment) mListMenu.get(position), mListener);
                break;
            case TYPE_VIEW_ABRIDGMENT:
                ((DetailViewAbridgmentHolder) holder).setData(mContext, (ViewAbridgment) mListMenu.get(position), onActionTextDetailsGo);
                break;
            case TYPE_DOCUMENT_INFOR:
                ((DetailInforHolder) holder).setData(mContext, (vn.cysara.qoffice.model.vos.document.DocumentInforData) mListMenu.get(position), mListener);
                break;
            case TYPE_DRAFT:
                ((DraftHolder) holder).setData(mContext, mListMenu.size() - 1 == position, (DraftProcess) mListMenu.get(position));
                break;
            case TYPE_HEADER:
                ((HeaderHolder) holder).setData(mContext, (String) mListMenu.get(position));
                break;
            case TYPE_DOCUMENT_NAME:
                ((DetailDocumentIncomingHolder) holder).setData((DialogObject) mListMenu.get(position), isOnlyOne, mListener);
                break;
            case TYPE_DOCUMENT_STATUS:
                ((DetailStatusHolder) holder).setData(mContext,
                        (FileStatus) mListMenu.get(position));
                break;
            case TYPE_DOCUMENT_FILE_STATUS:
                ((DetailInfoWorkStatusHolder) holder).setData(mContext,
                        (InfoFileStatus) mListMenu.get(position));
                break;

            case TYPE_TRANSFER_INFORMATION:
                ((TransferInformationHolder) holder).setData((TransferInformationContent) mListMenu.get(position), mListMenu.size() - 1 == position, mListener);
                break;

            case TYPE_FLOW_DOCUMENT:
                ((FlowDocumentHolder) holder).onBind(this.mContext, (FlowDocument) mListMenu.get(position), onFlowDocumentClickListener);

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element; headers and file lists each take one position.
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching instanceof wins, so the order matters; ViewAbridgment is tested
        // before Abridgment, so an object that passes both tests gets the view-abridgment row.
        if (mListMenu.get(position) instanceof String) {
            return TYPE_HEADER;
        } else if (mListMenu.get(position) instanceof ViewAbridgment) {
            return TYPE_VIEW_ABRIDGMENT;
        } else if (mListMenu.get(position) instanceof Abridgment) {
            return TYPE_ABRIDGMENT;
        } else if (mListMenu.get(position) instanceof FileStatus) {
            return TYPE_DOCUMENT_STATUS;
        } else if (mListMenu.get(position) instanceof InfoFileStatus) {
            return TYPE_DOCUMENT_FILE_STATUS;
        } else if (mListMenu.get(position) instanceof vn.cysara.qoffice.model.vos.document.DocumentInforData) {
            return TYPE_DOCUMENT_INFOR;
        } else if (mListMenu.get(position) instanceof DraftProcess) {
            return TYPE_DRAFT;
        } else if (mListMenu.get(position) instanceof DialogObject) {
            return TYPE_DOCUMENT_NAME;
        } else if (mListMenu.get(position) instanceof TransferInformationContent) {
            return TYPE_TRANSFER_INFORMATION;
        } else if (mListMenu.get(position) instanceof FlowDocument) {
            return TYPE_FLOW_DOCUMENT;
        } else {
            return TYPE_FILE;
        }
    }

    /**
     * Only affects file rows, and only once they are rebound.
     */
    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    /**
     * Only affects document-name rows, and only once they are rebound.
     */
    public void setOnlyOne(boolean onlyOne) {
        isOnlyOne = onlyOne;
    }
}
