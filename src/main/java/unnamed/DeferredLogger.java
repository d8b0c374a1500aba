/*
 * Named logger whose every call is forwarded to a target chosen at call time by resolveDelegate.
 * The target is the delegate once one is set; otherwise a silent logger if disabled; otherwise a
 * RecordingLogger that is built once and given this logger, its name and the shared event queue.
 * Because the target is resolved anew on each call, switching from the recorder to a real delegate
 * needs no extra step here. detectLogMethod checks by reflection, once, whether the delegate has a
 * public log(LogEvent) method and caches the answer. Equality and hashing use only the name.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class DeferredLogger implements LoggerApi {
   public final String name;
   /**
    * Volatile, so a delegate assigned by one thread is seen by calls on other threads. Once
    * non-null, it wins over both disabled and the fallback.
    */
   public volatile LoggerApi delegate;
   /**
    * A null value means not checked yet; TRUE or FALSE is the cached reflection answer.
    */
   public Boolean logMethodAvailable;
   /**
    * Filled only when the reflective lookup succeeds.
    */
   public Method logMethod;
   public final LinkedBlockingQueue eventQueue;
   /**
    * Built on the first resolve that has no delegate and is not disabled, then reused by later
    * calls.
    */
   public RecordingLogger fallbackLogger;
   public final boolean disabled;

   @Override
   public final boolean isEnabled(int level) {
      return this.resolveDelegate().isEnabled(level);
   }

   /**
    * The checks run in priority order: delegate first, then disabled, then the shared fallback. A
    * disabled logger that later gets a delegate therefore still logs through that delegate.
    */
   public final LoggerApi resolveDelegate() {
      if(this.delegate != null) {
         return this.delegate;
      }

      if(this.disabled) {
         return SilentLogger.INSTANCE;
      }

      RecordingLogger fallback = this.fallbackLogger;
      // Creating the recorder once means every early call goes to the same instance, bound to this
      // logger's name and queue.
      if(fallback == null) {
         LinkedBlockingQueue queue = this.eventQueue;
         fallback = new RecordingLogger();
         fallback.owner = this;
         fallback.name = this.name;
         fallback.queue = queue;
         this.fallbackLogger = fallback;
      }

      return fallback;
   }

   // checks once whether the delegate has a log(LogEvent) method
   public final boolean detectLogMethod() {
      Boolean available = this.logMethodAvailable;
      if(available != null) {
         return available;
      }

      Boolean result;
      try {
         // The delegate must be set by now, or delegate.getClass() throws NullPointerException and
         // nothing is cached. getMethod matches only public methods, inherited ones included, that
         // take exactly one LogEvent.
         this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
         result = Boolean.TRUE;
         this.logMethodAvailable = result;
      } catch (NoSuchMethodException e) {
         // A missing method is also cached, so later calls skip reflection in both cases.
         result = Boolean.FALSE;
         this.logMethodAvailable = result;
      }

      return result;
   }

   /**
    * This and every other level method forward their arguments unchanged to the target picked at
    * that moment, so a delegate set later applies from the next call.
    */
   @Override
   public final void debug(String message) {
      this.resolveDelegate().debug(message);
   }

   @Override
   public final void debug(String format, Object argument) {
      this.resolveDelegate().debug(format, argument);
   }

   @Override
   public final void debug(String format, Object first, Object second) {
      this.resolveDelegate().debug(format, first, second);
   }

   @Override
   public final void debug(String message, Throwable error) {
      this.resolveDelegate().debug(message, error);
   }

   @Override
   public final void debug(String format, Object... arguments) {
      this.resolveDelegate().debug(format, arguments);
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other != null) {
            Class otherClass = other.getClass();
            // Requires the exact class and compares names only, so two loggers with different
            // delegates or queues are still equal when their names match.
            if(DeferredLogger.class == otherClass) {
               if(!this.name.equals(((DeferredLogger)other).name)) {
                  return false;
               }

               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void error(String message) {
      this.resolveDelegate().error(message);
   }

   @Override
   public final void error(String format, Object argument) {
      this.resolveDelegate().error(format, argument);
   }

   @Override
   public final void error(String format, Object first, Object second) {
      this.resolveDelegate().error(format, first, second);
   }

   @Override
   public final void error(String message, Throwable error) {
      this.resolveDelegate().error(message, error);
   }

   @Override
   public final void error(String format, Object... arguments) {
      this.resolveDelegate().error(format, arguments);
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final int hashCode() {
      // Uses only the name, which keeps it consistent with equals.
      return this.name.hashCode();
   }

   @Override
   public final void info(String message) {
      this.resolveDelegate().info(message);
   }

   @Override
   public final void info(String format, Object argument) {
      this.resolveDelegate().info(format, argument);
   }

   @Override
   public final void info(String format, Object first, Object second) {
      this.resolveDelegate().info(format, first, second);
   }

   @Override
   public final void info(String message, Throwable error) {
      this.resolveDelegate().info(message, error);
   }

   @Override
   public final void info(String format, Object... arguments) {
      this.resolveDelegate().info(format, arguments);
   }

   /**
    * Before a delegate exists, the answer comes from the fallback recorder or, when disabled, from
    * the silent logger.
    */
   @Override
   public final boolean isDebugEnabled() {
      return this.resolveDelegate().isDebugEnabled();
   }

   @Override
   public final boolean isErrorEnabled() {
      return this.resolveDelegate().isErrorEnabled();
   }

   @Override
   public final boolean isInfoEnabled() {
      return this.resolveDelegate().isInfoEnabled();
   }

   @Override
   public final boolean isTraceEnabled() {
      return this.resolveDelegate().isTraceEnabled();
   }

   @Override
   public final boolean isWarnEnabled() {
      return this.resolveDelegate().isWarnEnabled();
   }

   @Override
   public final void trace(String message) {
      this.resolveDelegate().trace(message);
   }

   @Override
   public final void trace(String format, Object argument) {
      this.resolveDelegate().trace(format, argument);
   }

   @Override
   public final void trace(String format, Object first, Object second) {
      this.resolveDelegate().trace(format, first, second);
   }

   @Override
   public final void trace(String message, Throwable error) {
      this.resolveDelegate().trace(message, error);
   }

   @Override
   public final void trace(String format, Object... arguments) {
      this.resolveDelegate().trace(format, arguments);
   }

   @Override
   public final void warn(String message) {
      this.resolveDelegate().warn(message);
   }

   @Override
   public final void warn(String format, Object argument) {
      this.resolveDelegate().warn(format, argument);
   }

   @Override
   public final void warn(String format, Object first, Object second) {
      this.resolveDelegate().warn(format, first, second);
   }

   @Override
   public final void warn(String message, Throwable error) {
      this.resolveDelegate().warn(message, error);
   }

   @Override
   public final void warn(String format, Object... arguments) {
      this.resolveDelegate().warn(format, arguments);
   }

   /**
    * The delegate, the fallback and the method cache start empty. The queue is kept until
    * resolveDelegate hands it to the fallback.
    */
   public DeferredLogger(String name, LinkedBlockingQueue eventQueue, boolean disabled) {
      this.name = name;
      this.eventQueue = eventQueue;
      this.disabled = disabled;
   }
}
