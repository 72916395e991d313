/*
 * Counts the finished units of a batch job, keyed by name in a shared static registry, and reports
 * progress to ProgressTracker. A caller gets a task with forKey or forKeyWithCallback, calls
 * setTotal before any unit reports back, optionally calls startTracking and withErrorHeader, and
 * then each unit calls addResult or addError. Each such call raises the completed count. Once that
 * count reaches total, the task ends tracking and may show the collected error messages in one
 * dialog. When a callback is set, it also runs the callback if any result was stored and
 * unregisters itself.
 */
package com.as.client.asui.common;

import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ProgressTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class BatchTask<T> {
    /**
     * Shared by all callers with one task per key, so two jobs that use the same key share counts,
     * results and errors.
     */
    private static Map<String, BatchTask> registry = new HashMap<>();   
    private String key;
    private int total;    
    /**
     * Counts every addResult and addError call, including results that were not stored.
     */
    private AtomicInteger completed;    
    private ArrayList<T> results;   
    private ArrayList<Exception> errors;   
    private Runnable onComplete;   
    private boolean showErrors;
    private String errorHeader;
    
    private boolean tracked;
    private boolean active;
    private String label;
    private String detail;
    private boolean logImmediately;
    private String prefix;
	
    private BatchTask(String key){
        this.key=key;
        this.total=0;
        this.completed= new AtomicInteger(0);
        this.results=new ArrayList<>();
        this.errors=new ArrayList<>();
        this.showErrors=false;
        this.errorHeader=null;
        this.active=false;
        this.tracked=false;
        this.logImmediately=false;
    }
    
    private BatchTask(String key, Runnable onComplete) {
        this(key);
        this.onComplete=onComplete;
    }
    
    public static BatchTask forKey(String key) {
        // Returns the task already registered under key if there is one; otherwise it creates and
        // registers a new one.
        return registry.computeIfAbsent(key,s->new BatchTask(s));
    }
    
    public static BatchTask forKeyWithCallback(String key, Runnable onComplete) {
        // If key is already registered, the existing task is returned and onComplete is not
        // attached to it.
        return registry.computeIfAbsent(key, s -> new BatchTask(s, onComplete));
    }
    
    /**
     * Turns on the end-of-batch error dialog, with header placed before the messages.
     */
    public final BatchTask<T> withErrorHeader(String header){
        this.showErrors = true;
        this.errorHeader = header;    
        return this;
    }

    /**
     * Starts tracking with no report name, label or prefix, and logs the start at once.
     */
    public final BatchTask<T> start(boolean flag) {
        return startTracking(null, null, null, true);
    }
    
    public final BatchTask<T> startTracking(String reportName, String label, String prefix, boolean logImmediately) {
        this.tracked = true;
        this.label = label;
        this.detail = reportName;
        this.prefix = StringUtils.nullToEmpty(prefix);
        this.logImmediately = logImmediately;
        // Logging the start now reports the total set so far; otherwise the first addResult or
        // addError logs it.
        if (logImmediately) {
            logStart();
        }
        return this;
    }
    
    private void logStart() {
        if (this.tracked) {
            ProgressTracker.startTask(key, this.detail, this.label, buildStatus(), total);
        }
    }

    private void logEnd() {
        if (this.tracked) {
            ProgressTracker.finishTask(key);
        }
    }
    
    public final boolean unregister() {
        logEnd(); 
        // Removes the registry entry only while it still maps key to this task, and returns
        // whether it did.
        return this.registry.remove(this.key, this);
    }
    
    public final synchronized void addResult(T result) {
        // A result that the ArrayUtils.allNotNull check rejects is not stored, but it still counts
        // toward completion.
        if (ArrayUtils.allNotNull(new Object[]{result})) {
            results.add(result);
        }
        updateProgress();
    }
    
    public final synchronized void addError(Exception error) {
        errors.add(error);
        updateProgress();
    }
    
    private void updateProgress() {
        int done = completed.incrementAndGet();
        // With deferred logging, the start goes out on the first finished unit only.
        if (this.tracked && !this.logImmediately && done==1) {
            logStart();
        }
        if (this.tracked) {
            ProgressTracker.updateStatus(key, buildStatus());
            ProgressTracker.notifyChanged(key);
        }
        // Before setTotal, total is 0, so the first call already completes the batch; with total
        // 3, the third call does.
        if (isComplete()) {
            logEnd();
            if(showErrors && !errors.isEmpty()) {
                StringBuilder sb=new StringBuilder(StringUtils.nullToEmpty(errorHeader));
                // Errors that are null or have no message are left out, and each message is
                // followed by a newline.
                errors.stream().filter(e->(e!=null && e.getMessage()!=null)).forEach(e->sb.append(e.getMessage()).append("\n"));
                DialogUtils.showError(null, sb.toString());
            }
            if (onComplete != null) {
                // The callback is skipped when no result was stored, but the task is still
                // unregistered. Without a callback, the task stays registered until unregister is
                // called.
                if(!this.results.isEmpty()) {
                    onComplete.run();
                }
                unregister();
            }
        }
    }
    
    private String buildStatus() {
        // prefix is set only by startTracking, and buildStatus runs only for tracked tasks. With
        // no total yet, the status is just the prefix.
        if (total <= 0) {
            return prefix;
        }
        int done = this.completed.get();
        int ok = results.size();
        int fail = errors.size();
        int percent = Math.min(100, (int) (done * 100.0 / total));
        // Example: prefix Sync, 2 stored results, 1 error and total 5 give Sync and a space, then
        // a new line reading ✓ 2 Success | ✗ 1 Error | Total: 5.
        return String.format("%s \n✓ %d Success  |  ✗ %d Error  |  Total: %d", prefix,ok,fail,total);
    }
    
    public final boolean isComplete() {
        // Uses >=, so calls beyond total keep reporting complete.
        return completed.get() >= total;
    }
    
    public final ArrayList<T> getResults(){
        // Returns the live list, not a copy; getErrors does the same.
        return results;
    }
    
    public final ArrayList<Exception> getErrors(){
        return errors;
    }

    public final BatchTask<T> setTotal(int total) {
        // Must be called before the first addResult or addError, or the first call completes the
        // batch.
        this.total = total;
        return this;
    }

    public static Map<String, BatchTask> getRegistry() {
        return registry;
    }
    
}
