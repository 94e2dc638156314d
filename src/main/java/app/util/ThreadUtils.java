/*
 * Runs work on the main thread or on a shared background pool. runOnUiThread executes inline when
 * already on the main looper's thread and otherwise posts to a lazily created main-thread Handler;
 * the pool methods go through submitTask to a lazily created cached pool. ValueTask and ArgsTask
 * carry their input as a field set just before submission, so run() reads whatever was last stored
 * on that instance.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 作用：对线程操作帮助类
 */
public class ThreadUtils
{
    public static ExecutorService threadPool;
    public static Handler mainHandler;

    /**
     * 获取线程池
     *
     * @return ExecutorService
     */
    public static ExecutorService getThreadPool()
    {
        if (threadPool == null)
        {
            // A cached pool starts threads on demand, reuses idle ones and sets no upper limit on
            // the thread count.
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }

    public static boolean isMainThread()
    {
        Looper main = Looper.getMainLooper();
        return main.getThread() == Thread.currentThread();
    }

    public static void runOnUiThread(Runnable runnable)
    {
        Looper mainLooper = Looper.getMainLooper();
        Thread currentThread = Thread.currentThread();
        if (currentThread == mainLooper.getThread())
        {
            // Runs synchronously here, so the task finishes before runOnUiThread returns; from any
            // other thread it runs later.
            runnable.run();
            return;
        }
        if (mainHandler == null)
        {
            mainHandler = new Handler(mainLooper);
        }
        // post returns false when the looper is exiting; the handler is then dropped and the call
        // repeated, which creates a new Handler on the main looper.
        boolean result = mainHandler.post(runnable);
        if (!result)
        {
            mainHandler = null;
            runOnUiThread(runnable);
        }
    }

    public static <T> void runOnUiThreadWithValue(ValueTask<T> task, T value)
    {
        // The value is stored on the task object, so submitting the same instance again before it
        // runs replaces the value the first run sees.
        task.setValue(value);
        runOnUiThread(task);
    }

    public static void runOnUiThreadWithArgs(ArgsTask task, Object... args)
    {
        task.setArgs(args);
        runOnUiThread(task);
    }

    public static void runOnThreadPool(Runnable task)
    {
        submitTask(getThreadPool(), task);
    }

    /**
     * 提交任务
     *
     * @param pool     ExecutorService
     * @param runnable Runnable
     */
    public static void submitTask(ExecutorService pool, final Runnable runnable)
    {
        // The returned Future is discarded, so an exception thrown by the task is printed here
        // before it is held in the Future.
        pool.submit(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    runnable.run();
                }
                catch (RuntimeException e)
                {
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    public static <T> void submitWithValue(ExecutorService pool, ValueTask<T> task, T value)
    {
        task.setValue(value);
        submitTask(pool, task);
    }

    public static <T> void runOnThreadPoolWithValue(ValueTask<T> task, T value)
    {
        task.setValue(value);
        runOnThreadPool(task);
    }

    public static void submitWithArgs(ExecutorService pool, ArgsTask task, Object... args)
    {
        task.setArgs(args);
        submitTask(pool, task);
    }

    public static void runOnThreadPoolWithArgs(ArgsTask task, Object... args)
    {
        task.setArgs(args);
        runOnThreadPool(task);
    }

    public static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            // Thread.sleep clears the interrupt flag when it throws, so it is restored here.
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    public static abstract class ArgsTask implements Runnable
    {
        public ArrayList<Object> args;


        public void setArgs(Object... args)
        {
            // Each call builds a fresh list, empty when no arguments are given; before any setArgs
            // call, args is null and execute receives null.
            this.args = new ArrayList<>();
            for (Object arg : args)
            {
                this.args.add(arg);
            }
        }

        @Override
        public void run()
        {
            execute(args);
        }

        public abstract void execute(final ArrayList<Object> args);

    }

    public static abstract class ValueTask<T> implements Runnable
    {
        public T value;

        public void setValue(T value)
        {
            this.value = value;
        }

        @Override
        public void run()
        {
            execute(value);
        }

        public abstract void execute(final T value);
    }
}
