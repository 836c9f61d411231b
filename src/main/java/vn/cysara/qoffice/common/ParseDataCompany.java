/*
 * Sets visibility flags on a flat list that lays out a department tree, where Department and
 * UserDepartment rows carry a level and a show flag. convertDataApiCompany prepares the list after
 * it is loaded. The three click handlers reveal the rows one level below a clicked header. Each
 * handler casts rows to TreeObject, so the list must hold only TreeObject rows. Rows are changed
 * in place: flags are only set to true, and nothing is added or removed.
 */
package vn.cysara.qoffice.common;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;

public class ParseDataCompany {

    /**
     * For each Department, sets co_nguoi_dung when its ds_nguoi_xu_ly is non-empty. If the
     * department is marked hidden, it also shows each UserDepartment in the list that its
     * ds_nguoi_xu_ly contains. The inner scan makes this quadratic in list size.
     */
    public static void convertDataApiCompany(ArrayList<Object> listItems){
        for(int i = 0 ; i <listItems.size(); i++){
            Object object = listItems.get(i);
            if(object instanceof Department){
                Department department = (Department) object;
                if(department.getDs_nguoi_xu_ly() != null && department.getDs_nguoi_xu_ly().size() != 0)
                    department.setCo_nguoi_dung(true);
                for(Object obj : listItems){
                    if(!(obj instanceof UserDepartment))
                        continue;
                    UserDepartment userDepartment = (UserDepartment) obj;
                    if(department.getDs_nguoi_xu_ly() != null && department.getDs_nguoi_xu_ly().contains(userDepartment) && department.isHideDepartment()){
                        userDepartment.setShow(true);
                    }
                }
            }
        }
    }

    /**
     * Acts only when group_pos is 0. The loop has no break, so it shows every row in the whole
     * list that is exactly one level below the root. Example: with the root at level 0, all
     * level-1 rows are shown and level-2 rows keep their flag.
     */
    public static void handlerHeaderClickExpandRoot(ArrayList<Object> listItems, int group_pos) {
        if (group_pos == 0 ) {
            for (int i = group_pos + 1; i < listItems.size(); i++) {
                if(((TreeObject) listItems.get(group_pos)).getLevel() + 1 == ((TreeObject) listItems.get(i)).getLevel()){
                    ((TreeObject) listItems.get(i)).setShow(true);
                    Object object = listItems.get(i);
                    if(object instanceof Department){
                        Department department = (Department) object;
                        // For a department marked hidden, the users in its ds_nguoi_xu_ly are
                        // shown at once; unlike convertDataApiCompany, this requires
                        // ds_nguoi_xu_ly to be non-null.
                        if(department.isHideDepartment()){
                            for(Object obj : listItems){
                                if(obj instanceof UserDepartment && department.getDs_nguoi_xu_ly().contains(obj)){
                                    ((UserDepartment) obj).setShow(true);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Acts only when pos is 1 and scans forward from the next row. Rows exactly one level deeper
     * are shown, deeper rows are skipped, and the first row at or above the clicked level ends the
     * scan. Example: a clicked row at level 1 followed by levels 2, 3, 2, 1 shows the two level-2
     * rows and stops at the level-1 row.
     */
    public static void handlerHeaderClickChild(ArrayList<Object> listItems, int pos){
        if (pos == 1 ) {
            for (int i = pos + 1; i < listItems.size(); i++) {
                if(((TreeObject) listItems.get(pos)).getLevel() + 1 == ((TreeObject) listItems.get(i)).getLevel()){
                    ((TreeObject) listItems.get(i)).setShow(true);
                    Object object = listItems.get(i);
                    if(object instanceof Department){
                        Department department = (Department) object;
                        if(department.isHideDepartment()){
                            for(Object obj : listItems){
                                if(obj instanceof UserDepartment && department.getDs_nguoi_xu_ly().contains(obj)){
                                    ((UserDepartment) obj).setShow(true);
                                }
                            }
                        }
                    }

                }else if(((TreeObject) listItems.get(pos)).getLevel() + 1 > ((TreeObject) listItems.get(i)).getLevel()){
                    // A row whose level is at most the clicked row's level means the clicked row's
                    // subtree has ended.
                    break;
                }
            }
        }
    }

    /**
     * Uses the same scan and stop rule as handlerHeaderClickChild, but acts only when pos is 0.
     */
    public static void handlerHeaderClickChildInternalEmail(ArrayList<Object> listItems, int pos){
        if (pos == 0 ) {
            for (int i = pos + 1; i < listItems.size(); i++) {
                if(((TreeObject) listItems.get(pos)).getLevel() + 1 == ((TreeObject) listItems.get(i)).getLevel()){
                    ((TreeObject) listItems.get(i)).setShow(true);
                    Object object = listItems.get(i);
                    if(object instanceof Department){
                        Department department = (Department) object;
                        if(department.isHideDepartment()){
                            for(Object obj : listItems){
                                if(obj instanceof UserDepartment && department.getDs_nguoi_xu_ly().contains(obj)){
                                    ((UserDepartment) obj).setShow(true);
                                }
                            }
                        }
                    }

                }else if(((TreeObject) listItems.get(pos)).getLevel() + 1 > ((TreeObject) listItems.get(i)).getLevel()){
                    break;
                }
            }
        }
    }

}
