/*
 * Composite transition that keeps child transitions in C and forwards most calls to each of them.
 * Settings applied to the set are recorded as bits in G, so a child added later through H receives
 * the same interpolator, callback and other settings. y starts the children either all together or
 * chained one after another depending on D, and l adds the set's own delay to child delays before
 * forwarding l.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends Transition {
   /**
    * Child count, set to C.size() in y once the shared callback is attached.
    */
   public int E;
   /**
    * Child transitions in order; order decides the chain when D is false and which child gets the
    * set's delay.
    */
   public ArrayList C = new ArrayList<>();
   /**
    * True plays all children together; false chains them in list order.
    */
   public boolean D = true;
   public boolean F = false;
   /**
    * Settings to replay onto children added by H: bit 1 interpolator, bit 2 a D() call, bit 4
    * C(motion), bit 8 callback x.
    */
   public int G = 0;

   @Override
   public final void A(AssistantHelpers callback) {
      this.x = callback;
      // Bit 8 lets H pass x to children added after this call.
      this.G |= 8;
      int count = this.C.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.C.get(i)).A(callback);
      }

   }

   @Override
   public final void B(TimeInterpolator interpolator) {
      this.G |= 1;
      ArrayList list = this.C;
      // C can still be null if this runs during the superclass constructor, before field
      // initializers assign it.
      if (list != null) {
         int count = list.size();

         for(int i = 0; i < count; ++i) {
            ((Transition)this.C.get(i)).B(interpolator);
         }
      }

      this.i = interpolator;
   }

   @Override
   public final void C(AnalyticsReporter motion) {
      super.C(motion);
      this.G |= 4;
      if (this.C != null) {
         for(int i = 0; i < this.C.size(); ++i) {
            ((Transition)this.C.get(i)).C(motion);
         }
      }

   }

   @Override
   public final void D() {
      this.G |= 2;
      int count = this.C.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.C.get(i)).D();
      }

   }

   /**
    * Sets only the set's own delay g; children receive it in l, not here.
    */
   @Override
   public final void E(long delay) {
      this.g = delay;
   }

   @Override
   public final String G(String indent) {
      String result = super.G(indent);

      // Each child goes on its own line with two more spaces of indent, so nested sets indent
      // deeper per level.
      for(int i = 0; i < this.C.size(); ++i) {
         result = CommonUtils.appendString(result, "\n").append(((Transition)this.C.get(i)).G(indent.concat("  "))).toString();
      }

      return result;
   }

   /**
    * Adds a child and makes this set its parent through n. A non-negative set duration is copied
    * to it, and each setting whose bit is in G is replayed so late children match earlier ones.
    */
   public final void H(Transition transition) {
      this.C.add(transition);
      transition.n = this;
      long duration = this.h;
      if (duration >= 0L) {
         transition.z(duration);
      }

      if ((G & 1) != 0) {
         transition.B(i);
      }

      if ((G & 2) != 0) {
         transition.D();
      }

      if ((G & 4) != 0) {
         transition.C(y);
      }

      if ((G & 8) != 0) {
         transition.A(x);
      }

   }

   @Override
   public final void b(View view) {
      for(int i = 0; i < this.C.size(); ++i) {
         ((Transition)this.C.get(i)).b(view);
      }

      this.k.add(view);
   }

   @Override
   public final void d(CapturedValues values) {
      View view = values.view;
      // Only children for which s(view) is true get d, and each is recorded in values.transitions;
      // nothing happens when s(view) is false for the set itself.
      if (s(view)) {
         Iterator iterator = this.C.iterator();

         while(iterator.hasNext()) {
            Transition transition = (Transition)iterator.next();
            if (transition.s(view)) {
               transition.d(values);
               values.transitions.add(transition);
            }
         }
      }

   }

   @Override
   public final void f(CapturedValues values) {
      int count = this.C.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.C.get(i)).f(values);
      }

   }

   @Override
   public final void g(CapturedValues values) {
      View view = values.view;
      // Same filtering as d, applied to g.
      if (s(view)) {
         Iterator iterator = this.C.iterator();

         while(iterator.hasNext()) {
            Transition transition = (Transition)iterator.next();
            if (transition.s(view)) {
               transition.g(values);
               values.transitions.add(transition);
            }
         }
      }

   }

   @Override
   public final Transition clone() {
      TransitionSet copy = (TransitionSet)super.clone();
      // A new list replaces whatever C the superclass copy holds, and each child is cloned and
      // reparented to the copy, so the two sets never share children.
      copy.C = new ArrayList<>();
      int count = this.C.size();

      for(int i = 0; i < count; ++i) {
         Transition child = ((Transition)this.C.get(i)).clone();
         copy.C.add(child);
         child.n = copy;
      }

      return copy;
   }

   @Override
   public final void l(ViewGroup parent, TaggedHolder2 startValues, TaggedHolder2 endValues, ArrayList startList, ArrayList endList) {
      long delay = this.g;
      int count = this.C.size();

      for(int i = 0; i < count; ++i) {
         Transition child = (Transition)this.C.get(i);
         // Delay goes to every child when D is true, but only to the first when chained. Example:
         // set delay 100, child delays 50 and 0 give 150 and 100 together; chained gives 150 for
         // the first and leaves the second at 0.
         if (delay > 0L && (this.D || i == 0)) {
            long childDelay = child.g;
            if (childDelay > 0L) {
               child.E(childDelay + delay);
            } else {
               child.E(delay);
            }
         }

         child.l(parent, startValues, endValues, startList, endList);
      }

   }

   @Override
   public final void u(View view) {
      super.u(view);
      int count = this.C.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.C.get(i)).u(view);
      }

   }

   @Override
   public final void w(View view) {
      for(int i = 0; i < this.C.size(); ++i) {
         ((Transition)this.C.get(i)).w(view);
      }

      this.k.remove(view);
   }

   @Override
   public final void x(View view) {
      super.x(view);
      int count = this.C.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.C.get(i)).x(view);
      }

   }

   @Override
   public final void y() {
      // With no children, F and m are called at once instead of waiting on child callbacks.
      if (this.C.isEmpty()) {
         this.F();
         this.m();
      } else {
         // One TransitionCallback owned by this set is added to every child, and E records how
         // many children it covers.
         TransitionCallback callback = new TransitionCallback();
         callback.owner = this;
         Iterator iterator = this.C.iterator();

         while(iterator.hasNext()) {
            ((Transition)iterator.next()).a(callback);
         }

         this.E = this.C.size();
         if (!this.D) {
            // Run the children one after another, each started when the previous one ends
            for(int i = 1; i < this.C.size(); ++i) {
               ((Transition)this.C.get(i - 1)).a(new TransitionCallback((Transition)this.C.get(i), (byte)1));
            }

            // Only the first child is started directly here.
            Transition first = (Transition)this.C.get(0);
            if (first != null) {
               first.y();
            }
         } else {
            Iterator children = this.C.iterator();

            while(children.hasNext()) {
               ((Transition)children.next()).y();
            }
         }
      }

   }

   @Override
   public final void z(long duration) {
      this.h = duration;
      // A negative duration is stored on the set but not passed to children; C may be null during
      // superclass construction.
      if (duration >= 0L) {
         ArrayList list = this.C;
         if (list != null) {
            int count = list.size();

            for(int i = 0; i < count; ++i) {
               ((Transition)this.C.get(i)).z(duration);
            }
         }
      }

   }
}
