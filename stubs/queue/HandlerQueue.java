// Stand-in for the host engine's task queue: it runs each handler's work at once, in order, on the
// sending thread.
package queue;

public class HandlerQueue {
    public void run(Runnable work) {
        work.run();
    }
}
