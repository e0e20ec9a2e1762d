package async;

/** A task posted to a handler to resume a coroutine. */
public interface ResumeTask extends Runnable {}
