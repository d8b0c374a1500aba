package unnamed;

/**
 * Routes tool requests: the scheduler (kind 1, shared with the plan coordinator) and the feature
 * search engine that resolves a request to a feature. The catalog names the engine
 * ActionResolver. No caller calls a member of it yet, so it holds what it was built with.
 */
public final class ToolRouter {
    public final TaskScheduler scheduler;
    public final SearchEngine resolver;

    public ToolRouter(TaskScheduler scheduler, SearchEngine resolver) {
        this.scheduler = scheduler;
        this.resolver = resolver;
    }
}
