/*
 * Outcomes that PermissionActionMapper picks for each permission from its runtime status and
 * stored state.
 */
package app.permission.request;

public enum PermissionAction {
    REQUEST,
    EXPLAIN,
    EXPLAIN_BLOCKED,
    GRANTED
}
