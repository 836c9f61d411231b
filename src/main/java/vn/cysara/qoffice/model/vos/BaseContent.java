package vn.cysara.qoffice.model.vos;

/**
 * Common base of the list responses that carry their items in "content". It declares no members:
 * each subclass declares its own typed content list.
 */
public class BaseContent {
}
