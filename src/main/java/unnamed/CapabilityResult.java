/*
 * Immutable value for the outcome of a capability check: a success flag, the chosen capability and
 * execution kind, a score and a reason. Equality and hashing cover all five fields.
 */
package unnamed;

public final class CapabilityResult {

	public final boolean success;

	public final Capability capability;

	public final ExecutionKind method;

	public final double score;

	public final String reason;

	public CapabilityResult(boolean success, Capability capability, ExecutionKind executionKind, double score, String reason) {
		this.success = success;
		this.capability = capability;
		this.method = executionKind;
		this.score = score;
		this.reason = reason;
	}

	@Override
	public final boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CapabilityResult)) {
			return false;
		}
		CapabilityResult capabilityResult = (CapabilityResult) obj;
		// The score is compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
		return this.success == capabilityResult.success && CollectionUtils.areEqual(this.capability, capabilityResult.capability) && this.method == capabilityResult.method && Double.compare(this.score, capabilityResult.score) == 0 && CollectionUtils.areEqual(this.reason, capabilityResult.reason);
	}

	@Override
	public final int hashCode() {
		// Fields are folded in declaration order with multiplier 31, and a null capability or kind
		// counts as 0, so equal results hash alike.
		int hashCode = Boolean.hashCode(this.success) * 31;
		Capability capabilityValue = this.capability;
		int hashCode2 = (hashCode + (capabilityValue == null ? 0 : capabilityValue.hashCode())) * 31;
		ExecutionKind executionKind = this.method;
		return this.reason.hashCode() + ((Double.hashCode(this.score) + ((hashCode2 + (executionKind != null ? executionKind.hashCode() : 0)) * 31)) * 31);
	}

	@Override
	public final String toString() {

		StringBuilder sb = new StringBuilder("CapabilityResult(success=");
		sb.append(this.success);
		sb.append(", capability=");
		sb.append(this.capability);
		sb.append(", method=");
		sb.append(this.method);
		sb.append(", score=");
		sb.append(this.score);
		return sb.append(", reason=").append(this.reason).append(")").toString();
	}

	/**
	 * Failure result carrying only a reason: success false, no capability or kind, and score 0.
	 */
	public CapabilityResult(String str) {
		this(false, (Capability) null, (ExecutionKind) null, 0.0d, str);
	}
}
