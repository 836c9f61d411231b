package vn.cysara.qoffice.model.vos.company;

/**
 * The unit tree inside the caller's agency. It has the same shape as CompanyContent and adds
 * nothing.
 */
public class Content extends CompanyContent {
}
