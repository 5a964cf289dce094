/*
 * Packs seventeen unrelated jobs into one Runnable. run() switches on taskId, and each case casts
 * the untyped target, arg1 and arg2 slots to the types it needs and performs one step. The steps
 * include showing a speed result, forwarding a source or DRM event, completing a future, showing a
 * restore dialog, updating playback analytics and driving a media session. The slots are final and
 * set once by a constructor. Nothing checks that they match the taskId, so a wrong pairing fails
 * with ClassCastException only when run() reaches that case.
 */
package app.listener;

import adapters.ControllerListener;

import analytics.AnalyticsCollector;
import analytics.QueueTracker;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.room.QueryInterceptorDatabase;

import callbacks.CommandResultCallback;

import com.evrevo.xtreamplayeranddownloader.R;
import com.evrevo.xtreamplayeranddownloader.settings.BackupAndRestoreActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.crashlytics.internal.common.Utils;

import compat.UserInfo;

import dialog.DialogBuilder;

import drm.DrmEventDispatcher;
import drm.DrmEventListener;

import emoji.EmojiInitLoader;

import events.SourceEventDispatcher;

import holder.TargetHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import loader.ServiceResourceLoader;

import media.PlayerHandle;

import player.PlayerInternals;
import player.PlayerListenerBridge;

import restore.RestartClickListener;

import session.CommandResult;
import session.CommandSet;
import session.ControllerEntry;
import session.ControllerFuture;
import session.ControllerImpl;
import session.CustomCommand;
import session.DownloadSubtitleTask;
import session.HostCommand;
import session.MediaSessionController;
import session.MediaSessionHost;
import session.NotificationControllerManager;
import session.PlayerInfoDispatcher;
import session.PlayerInfoListener;
import session.PlayerWrapper;
import session.SessionController;
import session.SessionCore;
import session.SessionService;
import session.SessionTask;
import session.SessionTokenInfo;

import source.LoadData;
import source.PeriodId;
import source.SourceEventListener;

import speedtest.SpeedResult;

import sql.SqlQuery;

import tasks.ServiceCallback;

import util.AndroidUtil;

public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    /**
     * arg1 and arg2 carry each case's extra inputs, and their types are fixed only by taskId; for
     * example, case 0 needs a DecimalFormat and a SpeedResult.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Values 0 to 15 each have their own case; any other value, negatives included, runs the DRM
     * error branch.
     */
    public final int taskId;

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // Case 0 shows a speed-test result: target is the screen, arg1 the number format
                // and arg2 the result.
                TextView speedText = ((SpeedTestScreen) target).speedText;
                double speed = ((SpeedResult) arg2).speed;
                double rounded = 0.0;
                try {
                    BigDecimal decimal = new BigDecimal(speed);
                    // Rounds half up to two decimals, so 12.3456 becomes 12.35.
                    rounded = decimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    // NaN or infinite speed is shown as zero.
                }
                // The digits shown depend on the format's own pattern, and the unit is always
                // appended; a pattern of 0.00 gives 12.35 Mbps.
                speedText.setText(((DecimalFormat) arg1).format(rounded) + " Mbps");
                break;
            }
            case 1: {
                // Case 1 forwards load data arg2 to listener arg1, together with the dispatcher's
                // window index and period id.
                SourceEventDispatcher dispatcher = (SourceEventDispatcher) target;
                int windowIndex = dispatcher.windowIndex;
                LoadData loadData = (LoadData) arg2;
                ((SourceEventListener) arg1).onSourceEvent(windowIndex, (PeriodId) dispatcher.periodId, loadData);
                break;
            }
            case 2: {
                EmojiInitLoader loader = (EmojiInitLoader) target;
                com.bumptech.glide.f_2 callback = (com.bumptech.glide.f_2) arg1;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) arg2;
                try {
                    androidx.emoji2.text.n_2 emojiConfig = com.bumptech.glide.e_2.e(loader.context);
                    // A null lookup result is turned into a RuntimeException, so it takes the same
                    // failure path as any other error.
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.m_2 metadataLoader = (androidx.emoji2.text.m_2) emojiConfig.a;
                    // The executor is assigned while holding that object's lock, and only then is
                    // the wrapper around callback and executor handed over below.
                    synchronized (metadataLoader.g) {
                        metadataLoader.j = executor;
                    }
                    emojiConfig.a.a(new androidx.emoji2.text.j_2(callback, executor));
                } catch (Throwable e) {
                    // Any Throwable in this case, including the one above, goes to the callback,
                    // and the executor is shut down so it accepts no more tasks.
                    callback.p(e);
                    executor.shutdown();
                }
                break;
            }
            case 3: {
                Object[] bindArgs = (Object[]) arg2;
                // Cases 3 and 4 only unpack the slots and pass them, with arg1 as a String, to
                // static methods of the database: case 3 adds an Object array and case 4 an
                // SqlQuery.
                QueryInterceptorDatabase.E((QueryInterceptorDatabase) target, (String) arg1, bindArgs);
                break;
            }
            case 4: {
                SqlQuery query = (SqlQuery) arg2;
                QueryInterceptorDatabase.y((QueryInterceptorDatabase) target, (String) arg1, query);
                break;
            }
            case 5: {
                TaskCompletionSource completionSource = (TaskCompletionSource) arg2;
                // Case 5 passes the callable target, executor arg1 and completion source arg2
                // unchanged to a static helper.
                Utils.e((Callable) target, (Executor) arg1, completionSource);
                break;
            }
            case 6: {
                // Case 6 is an asynchronous transform step: input must already be complete, its
                // value goes through function, and output takes on the outcome.
                ListenableFuture input = (ListenableFuture) target;
                SettableFuture output = (SettableFuture) arg1;
                AsyncFunction function = (AsyncFunction) arg2;
                Object done;
                try {
                    // getDone throws IllegalStateException if input is not done yet; that lands in
                    // the RuntimeException catch and fails output.
                    done = Futures.getDone(input);
                } catch (CancellationException e) {
                    // Cancellation of input cancels output without interrupting it.
                    output.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    // An ExecutionException is unwrapped to its cause, and the wrapper itself is
                    // used only when no cause is set.
                    output.setException(cause != null ? cause : e);
                    return;
                } catch (RuntimeException | Error e) {
                    output.setException(e);
                    return;
                }
                try {
                    // output then follows the returned future; if apply throws, or returns null so
                    // that setFuture throws NullPointerException, output fails with that error.
                    output.setFuture(function.apply(done));
                } catch (Throwable e) {
                    output.setException(e);
                }
                break;
            }
            case 7: {
                SettableFuture future = (SettableFuture) target;
                SessionTask task = (SessionTask) arg1;
                CommandResult result = (CommandResult) arg2;
                try {
                    // A cancelled future skips the task entirely; otherwise the task runs and the
                    // future completes with the prepared result arg2, or fails with whatever the
                    // task throws.
                    if (!future.isCancelled()) {
                        task.run();
                        future.set(result);
                    }
                } catch (Throwable e) {
                    future.setException(e);
                }
                break;
            }
            case 8: {
                final BackupAndRestoreActivity activity2 = (BackupAndRestoreActivity) target;
                // The status card is hidden before the dialog opens. arg2 fills the message
                // placeholder and arg1 is the Uri given to the restart button's listener, while
                // the exit button gets no listener.
                activity2.hideStatusCard();
                new DialogBuilder(activity2).setTitle(activity2.getString(R.string.full_restore_successfully)).setMessage(activity2.getString(R.string.backup_restored, (String) arg2)).setPositiveButton(activity2.getString(R.string.dialog_restart), new RestartClickListener(activity2, (Uri) arg1)).setNegativeButton(activity2.getString(R.string.dialog_exit), null).setIcon(R.drawable.ic_backup_restore).show();
                break;
            }
            case 9: {
                PlayerListenerBridge bridge = (PlayerListenerBridge) target;
                // arg1 is a builder, and its built list becomes the tracked queue as an immutable
                // copy.
                List list = ((ImmutableList.Builder) arg1).build();
                AnalyticsCollector collector = bridge.analytics;
                PlayerHandle player = collector.player;
                QueueTracker tracker = collector.queueTracker;
                tracker.queue = ImmutableList.copyOf(list);
                // An empty list leaves the previous playing and reading periods in place;
                // otherwise the first entry becomes the playing period and arg2 the reading
                // period.
                if (!list.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) list.get(0);
                    PeriodId readingPeriod = (PeriodId) arg2;
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is computed only when none is set, and only after the queue
                // above is stored, because the lookup reads tracker.queue.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = QueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period);
                }
                // The timeline update runs on every call, whatever the queue holds.
                tracker.updateTimeline(player.currentTimeline());
                break;
            }
            case 10: {
                // Case 10 unwraps the PlayerInternals held by the target holder and reports to its
                // analytics collector: arg1 is a Pair of an Integer and a PeriodId, and arg2 is
                // the exception.
                AnalyticsCollector collector = ((PlayerInternals) ((TargetHolder) target).target).analytics;
                Pair pair = (Pair) arg1;
                collector.onSessionError((Integer) pair.first, (PeriodId) pair.second, (Exception) arg2);
                break;
            }
            case 11: {
                SessionController controller = (SessionController) target;
                controller.verifyThread();
                ControllerImpl impl = controller.impl;
                // A disconnected controller counts as having no commands, so the search finds
                // nothing and nothing is sent.
                Iterator iterator = (!impl.isConnected() ? CommandSet.EMPTY : impl.getAvailableCommands()).commands.iterator();
                String action = (String) arg1;
                CustomCommand found = null;
                while (iterator.hasNext()) {
                    CustomCommand command = (CustomCommand) iterator.next();
                    // Only commands with code 0 are matched by action, and the first match wins.
                    if (command.code == 0 && command.action.equals(action)) {
                        found = command;
                        break;
                    }
                }
                if (found != null) {
                    controller.verifyThread();
                    CommandSet available;
                    if (!impl.isConnected()) {
                        available = CommandSet.EMPTY;
                    } else {
                        available = impl.getAvailableCommands();
                    }
                    // Only sent while the matching custom command is still available.
                    if (available.commands.contains(found)) {
                        CustomCommand command = new CustomCommand(action, (Bundle) arg2);
                        Bundle bundle = Bundle.EMPTY;
                        controller.verifyThread();
                        // If the connection drops between the checks and this call, the callback
                        // still runs, with a CommandResult of -100, on the calling thread through
                        // the direct executor.
                        Futures.addCallback(impl.isConnected() ? impl.sendCustomCommand(command, bundle)
                                : Futures.immediateFuture(new CommandResult(-100)), new CommandResultCallback(action),
                                MoreExecutors.directExecutor());
                    }
                }
                break;
            }
            case 12: {
                // Runs arg1 first and then flushes the command queue of controller arg2, so
                // whatever arg1 changes is in place before queued commands go out; an exception
                // from arg1 skips the flush.
                SessionCore core = (SessionCore) target;
                ((Runnable) arg1).run();
                core.stub.controllers.flushCommandQueue((ControllerEntry) arg2);
                break;
            }
            case 13: {
                android.support.v4.media.a_2 receiver = (android.support.v4.media.a_2) target;
                SessionCore core = (SessionCore) receiver.c;
                ControllerEntry controller = (ControllerEntry) arg1;
                // Media buttons from the local controller go straight to dispatchMediaButton with
                // false; any other controller instead makes the host run command 1 with a
                // HostCommand built with 3, under that controller's user info.
                if (core.isLocalController(controller)) {
                    core.dispatchMediaButton((KeyEvent) arg2, false);
                } else {
                    UserInfo userInfo = controller.userInfo;
                    MediaSessionHost host = core.host;
                    host.runCommand(1, new HostCommand(host, 3), userInfo);
                }
                receiver.b = null;
                break;
            }
            case 14: {
                SessionService service = (SessionService) target;
                NotificationControllerManager manager = (NotificationControllerManager) arg1;
                HashMap controllerMap = manager.controllerMap;
                MediaSessionController session = (MediaSessionController) arg2;
                // The map holds one controller future per session: a session already present skips
                // creation, but its callback below is still replaced.
                if (!controllerMap.containsKey(session)) {
                    SessionService managerService = manager.service;
                    ControllerListener listener = new ControllerListener(managerService, session, 3);
                    Bundle connectionHints = new Bundle();
                    connectionHints.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    SessionTokenInfo token = session.impl.token;
                    AndroidUtil.checkMainLooper();
                    // The flag is copied into a fresh Bundle, so the controller gets its own hints
                    // object.
                    Bundle hints = new Bundle(connectionHints);
                    Looper mainLooper = Looper.getMainLooper();
                    ControllerFuture future = new ControllerFuture(mainLooper);
                    TargetHolder loaderHolder = null;
                    // Only legacy tokens get a loader holder; for all other tokens the controller
                    // receives null.
                    if (token.impl.isLegacy()) {
                        loaderHolder = new TargetHolder(new ServiceResourceLoader(managerService), 10);
                    }
                    SessionController controller = new SessionController(managerService, token, hints, listener, mainLooper, future, loaderHolder);
                    // The task built from the future and the controller is passed to postOrRun
                    // with a main-looper Handler. The future is stored in the map before its
                    // completion listener is attached on the manager's main executor.
                    AndroidUtil.postOrRun(new Handler(mainLooper), new DownloadSubtitleTask(future, controller, 0));
                    controllerMap.put(session, future);
                    future.addListener(new ControllerFutureListener(manager, future, listener, session, 5), manager.mainExecutor);
                }
                // This runs whether or not a controller was just created, so the latest call
                // always sets the session's callback.
                ServiceCallback callback = new ServiceCallback(service, 28);
                session.impl.callback = callback;
                break;
            }
            case 15: {
                SessionCore core = (SessionCore) target;
                // A released session skips the dispatch, and the listener is not called.
                if (!core.isReleased()) {
                    PlayerWrapper player = core.player;
                    PlayerInfoListener listener = (PlayerInfoListener) arg2;
                    PlayerInfoDispatcher.dispatch(player, listener);
                }
                break;
            }
            default: {
                // Any taskId outside 0 to 15 lands here: the DRM dispatcher's window index and
                // period id go to listener arg1, together with the exception in arg2.
                DrmEventDispatcher dispatcher = (DrmEventDispatcher) target;
                int windowIndex = dispatcher.windowIndex;
                Exception error = (Exception) arg2;
                ((DrmEventListener) arg1).onSessionError(windowIndex, dispatcher.periodId, error);
                break;
            }
        }
    }

    /**
     * General constructor; the caller must choose a taskId whose case expects exactly these object
     * types in target, arg1 and arg2.
     */
    public MultiTaskRunnable(Object target, int taskId, Object arg1, Object arg2) {
        this.taskId = taskId;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    // Sends a custom command through the given session controller.
    public MultiTaskRunnable(NotificationControllerManager manager, SessionController controller, String action, Bundle args) {
        // Fixes taskId to 11: the controller becomes the target, action is matched against the
        // available custom commands, and args becomes the Bundle of the command that is sent.
        this.taskId = 11;
        this.target = controller;
        this.arg1 = action;
        this.arg2 = args;
    }
}
