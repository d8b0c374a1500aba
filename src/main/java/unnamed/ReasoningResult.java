/*
 * Immutable value object carrying the outcome of one reasoning run: the winning strategy, the
 * command to run, the goal, an optional plan and capability result, a confidence, scores, a reason
 * and the time taken. It adds only value equality, hashing and a readable toString over all nine
 * fields.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.LinkedHashMap;

public final class ReasoningResult {
   public final Metric winnerStrategy;
   public final ToolCommand finalCommand;
   public final IntentGoal goal;
   public final ExecutionPlan executionPlan;
   public final CapabilityResult capabilityResult;
   public final double confidence;
   /**
    * Compared with Map.equals, so two results with the same entries match even if their insertion
    * order differs.
    */
   public final LinkedHashMap scores;
   public final String reason;
   public final long durationMs;

   public ReasoningResult(Metric winnerStrategy, ToolCommand finalCommand, IntentGoal goal, ExecutionPlan executionPlan, CapabilityResult capabilityResult, double confidence, LinkedHashMap scores, String reason, long durationMs) {
      this.winnerStrategy = winnerStrategy;
      this.finalCommand = finalCommand;
      this.goal = goal;
      this.executionPlan = executionPlan;
      this.capabilityResult = capabilityResult;
      this.confidence = confidence;
      this.scores = scores;
      this.reason = reason;
      this.durationMs = durationMs;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof ReasoningResult) {
            ReasoningResult result = (ReasoningResult) other;
            // winnerStrategy is compared by identity; executionPlan and capabilityResult go
            // through nullSafeEquals because they may be null, while the other object fields are
            // dereferenced directly and must be non-null.
            if (winnerStrategy == result.winnerStrategy && finalCommand.equals(result.finalCommand) && goal.equals(result.goal) && CollectionUtils.nullSafeEquals(executionPlan, result.executionPlan) && CollectionUtils.nullSafeEquals(capabilityResult, result.capabilityResult) && Double.compare(confidence, result.confidence) == 0 && scores.equals(result.scores) && reason.equals(result.reason) && durationMs == result.durationMs) {
               return true;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      int result = winnerStrategy.hashCode();
      result = result * 31 + finalCommand.hashCode();
      result = result * 31 + goal.hashCode();
      result = result * 31 + (executionPlan == null ? 0 : executionPlan.hashCode());
      result = result * 31 + (capabilityResult == null ? 0 : capabilityResult.hashCode());
      // Double.hashCode works on the same bits as Double.compare in equals, so hash and equality
      // agree for NaN and -0.0.
      result = result * 31 + Double.hashCode(confidence);
      result = result * 31 + scores.hashCode();
      result = HashHelper.mixString(result * 31, 31, reason);
      result = result + Long.hashCode(durationMs);
      return result;
   }

   public String toString() {
      return "ReasoningResult(winnerStrategy=" + winnerStrategy + ", finalCommand=" + finalCommand + ", goal=" + goal + ", executionPlan=" + executionPlan + ", capabilityResult=" + capabilityResult + ", confidence=" + confidence + ", scores=" + scores + ", reason=" + reason + ", durationMs=" + durationMs + ")";
   }
}
