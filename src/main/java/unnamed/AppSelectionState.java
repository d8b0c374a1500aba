/*
 * Immutable value holding the state of choosing a media app for a request: the category, the
 * candidate apps, the original request, an optional selected app and the current step. Equality,
 * hashing and the text form all cover the same five fields, and the selected app may be null.
 */
package unnamed;

import com.solnezo.launcher.ai.model.MediaApp;
import com.solnezo.launcher.ai.model.MediaRequest;

import java.util.List;

public final class AppSelectionState {
   public final String category;
   public final List candidateApps;
   public final MediaRequest originalRequest;
   public final MediaApp selectedApp;
   public final SelectionStep step;

   public AppSelectionState(String category, List candidateApps, MediaRequest originalRequest, MediaApp selectedApp, SelectionStep step) {
      // Only step is null-checked here. selectedApp is the one field that equals and hashCode
      // treat as possibly null.
      step.getClass();
      this.category = category;
      this.candidateApps = candidateApps;
      this.originalRequest = originalRequest;
      this.selectedApp = selectedApp;
      this.step = step;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppSelectionState) {
            AppSelectionState state = (AppSelectionState)other;
            // selectedApp goes through CollectionUtils.areEqual instead of equals because it may
            // be null, and step is compared by reference with ==.
            if (this.category.equals(state.category) && this.candidateApps.equals(state.candidateApps) && this.originalRequest.equals(state.originalRequest) && CollectionUtils.areEqual(this.selectedApp, state.selectedApp) && this.step == state.step) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Chains the fields with the multiplier 31 in order: category, candidates, request, selected
      // app and step.
      int hash = FragmentTransactions.addHash(this.candidateApps, this.category.hashCode() * 31, 31) + this.originalRequest.hashCode();
      MediaApp selected = this.selectedApp;
      int selectedHash;
      // A null selected app contributes 0, so two states differing only by a missing app still
      // hash consistently.
      if (selected == null) {
         selectedHash = 0;
      } else {
         selectedHash = selected.hashCode();
      }

      return this.step.hashCode() + (hash * 31 + selectedHash) * 31;
   }

   @Override
   public final String toString() {
      return "AppSelectionState(category=" + this.category + ", candidateApps=" + this.candidateApps + ", originalRequest=" + this.originalRequest + ", selectedApp=" + this.selectedApp + ", step=" + this.step + ')';
   }
}
