package unnamed

/**
 * The state of a task that TaggedHolder kind 27 keeps in a MutableStateFlow: idle, reset, active
 * with a progress, or finished. Only active states carry a progress; the others report 0.
 */
sealed class TaskState {
    open val progress: Int get() = 0
}

object IdleState : TaskState()

class ResetState : TaskState()

class ActiveState(override val progress: Int) : TaskState()

class FinishedState : TaskState()
