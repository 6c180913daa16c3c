/*
 * Abstract frequency limit: a subclass supplies a key, a time window, a cap and the stored change
 * time and count, and this class decides from them whether a request may pass. Callers check a
 * request with a(Context) and, once it is accepted, call b(Context) so the subclass can record it
 * through f().
 */
package cn.smssdk.statistics.a;

import android.content.Context;

import java.io.Serializable;

/**
 * 表示频率限制。此类抽象了频率限制的需求，各个实现有自己的定义。
 */
public abstract class a implements Serializable {

    public long a;

    public String b_3;

    public String c;

    public String d;

    public int e;

    public String f;

    public int g;

    public String h;

    public String i;

    public String j;

    /**
     * 返回此限制的关键字。
     *
     * @return 表示限制的关键字。
     */
    protected abstract String a();

    /**
     * 调用此方法来更新最后请求时间。
     *
     * @param time 新时间。
     */
    protected abstract void a(long time);

    /**
     * 返回允许的时间间隔（从上次调用重置时开始计算）。
     *
     * @return 允许的时间间隔（从上次调用重置时开始计算）。
     */
    protected abstract int b();

    /**
     * 返回时间间隔内的最大允许次数。
     *
     * @return 时间间隔内的最大允许次数。
     */
    protected abstract int c();

    /**
     * 返回最后变更的时间。
     *
     * @return 最后变更的时间。
     */
    protected abstract long d();

    /**
     * 返回此时间间隔内已接受的次数。
     *
     * @return 此时间间隔内已接受的次数。
     */
    protected abstract long e();

    /**
     * 在请求被接受后更新频率统计信息。
     */
    protected abstract void f();

    /**
     * 判断此请求是否满足在允许的频率内。
     *
     * @param context 应用的上下文。
     * @return 如果满足条件，则返回true；否则，返回false。
     */
    public boolean a(Context context) {
        boolean allowed = true;
        int threshold = b(); // 时间阈值
        int maxCount = c(); // 最大限制
        long currentTime = System.currentTimeMillis();

        // The elapsed time is measured in milliseconds from d(), so b() must return the window in
        // milliseconds. For example, with a window of 60000, a last change 30000 ms ago, a cap of
        // 5 and 5 accepted, the result is false. Once the window has passed, a(currentTime)
        // restarts it and the request is allowed without looking at the count.
        if (currentTime - d() < threshold) {
            // 时间阈值内
            long timesAccepted = e();
            if (timesAccepted >= maxCount) {
                allowed = false;
            }
        } else {
            // 时间阈值外
            a(currentTime);
        }

        return allowed;
    }

    /**
     * 如果这次请求被接受，则调用此方法更新下一次计算。
     *
     * @param context 应用的上下文。
     */
    public void b(Context context) {
        // a(Context) never changes the count, so an acceptance is recorded only here.
        f();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Writes the key, a colon, then fields a through h joined by '|'; i and j are not written.
        sb.append(a()).append(':');
        sb.append(a).append('|');
        sb.append(b_3).append('|');
        sb.append(c).append('|');
        sb.append(d).append('|');
        sb.append(e).append('|');
        sb.append(f).append('|');
        sb.append(g).append('|');
        sb.append(h);

        return sb.toString();
    }
}
