package unnamed;

/**
 * The assistant runtime's quota pipeline, made once by AssistantIntentCatalog over the tool router.
 */
public final class QuotaPipeline {
    public final ToolRouter router;

    public QuotaPipeline(ToolRouter router) {
        this.router = router;
    }
}
