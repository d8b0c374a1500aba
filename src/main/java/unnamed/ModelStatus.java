package unnamed;

/**
 * Health state of an AI model, stored by name in the "ai_model_health" preferences. All states but
 * AVAILABLE block the model until its cooldown has passed (see ConfigHolder2.getHealthEntry).
 */
public enum ModelStatus {
    AVAILABLE,
    COOLDOWN,
    RATE_LIMITED,
    BILLING_REQUIRED,
    DISABLED
}
