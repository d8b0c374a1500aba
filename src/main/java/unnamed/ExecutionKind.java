package unnamed;

/** How a matched capability is carried out; LOCAL_API is the default preferred method. */
public enum ExecutionKind {
    LOCAL_API,
    MEDIA_PROVIDER,
    GRAPH_ACTION,
    APP_ROUTE,
    AUTOMATION
}
