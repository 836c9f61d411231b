/*
 * Carries three work counts set once by the constructor. The fields are private and only getters
 * are exposed, so the values never change afterwards, and toString prints all three.
 */
package vn.cysara.qoffice.model.vos;

public class WorkSchedulerNotify {

    private int numWorkDeadline;
    private int numWorkRegularly;
    private int numWorkPending;

    public WorkSchedulerNotify(int numWorkDeadline, int numWorkRegularly, int numWorkPending) {
        this.numWorkDeadline = numWorkDeadline;
        this.numWorkRegularly = numWorkRegularly;
        this.numWorkPending = numWorkPending;
    }

    public int getNumWorkDeadline() {
        return numWorkDeadline;
    }

    public int getNumWorkRegularly() {
        return numWorkRegularly;
    }

    public int getNumWorkPending() {
        return numWorkPending;
    }

    @Override
    public String toString() {
        // For counts 2, 5 and 0 this yields WorkSchedulerNotify{numWorkDeadline=2,
        // numWorkRegularly=5, numWorkPending=0}.
        return "WorkSchedulerNotify{" +
                "numWorkDeadline=" + numWorkDeadline +
                ", numWorkRegularly=" + numWorkRegularly +
                ", numWorkPending=" + numWorkPending +
                '}';
    }
}
