package unnamed;

import com.solnezo.launcher.ai.automation.AutomationPlanRepository;
import com.solnezo.launcher.ai.automation.planner.AutomationPlanner;

/**
 * Runs automation plans for the assistant session: the two schedulers, the clipboard, the planner
 * that makes plans, the repository that stores them and the retry policy. No caller calls a
 * member of it yet, so it holds what it was built with.
 */
public final class PlanExecutionCoordinator {
    public final TaskScheduler scheduler;
    public final TaskScheduler automationScheduler;
    public final ClipboardHelper clipboard;
    public final AutomationPlanner planner;
    public final AutomationPlanRepository repository;
    public final RetryPolicy retryPolicy;

    public PlanExecutionCoordinator(TaskScheduler scheduler, TaskScheduler automationScheduler, ClipboardHelper clipboard, AutomationPlanner planner, AutomationPlanRepository repository, RetryPolicy retryPolicy) {
        this.scheduler = scheduler;
        this.automationScheduler = automationScheduler;
        this.clipboard = clipboard;
        this.planner = planner;
        this.repository = repository;
        this.retryPolicy = retryPolicy;
    }
}
