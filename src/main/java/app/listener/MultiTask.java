/*
 * Bundles several unrelated deferred actions into one Runnable, choosing the action by kind and
 * casting four untyped slots to whatever that action needs. The actions cover resetting speed-test
 * labels, dispatching channel payloads, forwarding to a transport scheduler, running a billing
 * command under a lock, and the connect, listener and player steps of a media session. Because the
 * slots are plain Objects, a wrong type for the chosen kind only fails as a ClassCastException
 * inside run(). The typed constructor fixes kind 4 and stores its arguments in a different slot
 * order than the parameter order.
 */
package app.listener;

import app.channels.ChannelDispatcher;
import app.channels.ChannelListFragment;
import app.channels.ChannelPayload;

import app.sync.Latch;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.LinearLayout;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.PackBillingSession;
import app.callbacks.ControllerListener;
import app.common.IdHolder;
import app.session.ConnectionResult;
import app.session.ConnectionState;
import app.session.ControllerCallback;
import app.session.ControllerFuture;
import app.session.ControllerHandle;
import app.session.InProcessCallback;
import app.session.MediaSessionController;
import app.session.NotificationController;
import app.session.NotificationCoordinator;
import app.session.PlayerInfoSnapshot;
import app.session.PlayerTask;
import app.session.PlayerWrapper;
import app.session.QueuedCommand;
import app.session.RemoteCallbackHolder;
import app.session.ScrollToChannelJob;
import app.session.SequenceCounter;
import app.session.SessionHost;
import app.session.SessionImpl;
import app.session.SessionStub;
import app.session.StateBinder;
import app.util.FutureConsumer;
import app.util.Util;

public final class MultiTask implements Runnable {
    // selects which task run() performs
    public final int kind;
    /**
     * The meaning and type of each of the four slots depend on kind. run() casts them per case, so
     * the caller must pair kind with matching objects.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * The mediaSessionController argument is not stored. The command goes to secondary, the bundle
     * to tertiary and the handle to quaternary, which is the layout case 4 reads back.
     */
    public MultiTask(NotificationCoordinator notificationCoordinator, MediaSessionController mediaSessionController, String command, Bundle bundle, ControllerHandle controllerHandle) {
        this.kind = 4;
        this.primary = notificationCoordinator;
        this.secondary = command;
        this.tertiary = bundle;
        this.quaternary = controllerHandle;
    }

    public MultiTask(Object primary, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Resets the ping, download and upload readouts to zero and empties the three layouts
            // that hold their views. The secondary, tertiary and quaternary slots must be the
            // ping, download and upload layouts, in that order.
            case 0:
                RecreatableActivity recreatableActivity = (RecreatableActivity) this.primary;
                LinearLayout pingLayout = (LinearLayout) this.secondary;
                LinearLayout downloadLayout = (LinearLayout) this.tertiary;
                LinearLayout uploadLayout = (LinearLayout) this.quaternary;

                recreatableActivity.pingText.setText("0 ms");
                pingLayout.removeAllViews();

                recreatableActivity.downloadText.setText("0 Mbps");
                downloadLayout.removeAllViews();

                recreatableActivity.uploadText.setText("0 Mbps");
                uploadLayout.removeAllViews();
                return;
            case 1:
                Object dispatcher = this.secondary;
                Object fragment = this.quaternary;
                // The id comes from the primary slot's IdHolder, and the payload and fragment are
                // passed to the dispatcher from the secondary slot.
                Object idHolder = this.primary;
                ((ChannelDispatcher) dispatcher).dispatch(((IdHolder) idHolder).id, (ChannelPayload) this.tertiary, (ChannelListFragment) fragment);
                return;
            case 2:
                Object event = this.quaternary;
                // Passes the scheduler, context, callback and event from the four slots to the
                // static method, in slot order.
                DefaultScheduler.b((DefaultScheduler) this.primary, (TransportContext) this.secondary, (TransportScheduleCallback) this.tertiary, (EventInternal) event);
                return;
            case 3:
                PackBillingSession packBillingSession = (PackBillingSession) this.primary;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
                QueuedCommand queuedCommand = (QueuedCommand) this.tertiary;
                AtomicBoolean skipped = (AtomicBoolean) this.quaternary;
                // The flag check and the command run happen under the session's lock, so they
                // cannot interleave with other code that synchronises on the same lock. If the
                // flag is already set, the command is not run and the skipped flag records this
                // instead.
                synchronized (packBillingSession.lock) {
                    if (!atomicBoolean.get()) {
                        packBillingSession.runCommand(queuedCommand);
                    } else {
                        skipped.set(true);
                    }
                }
                return;
            case 4:
                NotificationCoordinator notificationCoordinator = (NotificationCoordinator) this.primary;
                // Work is handed on to the coordinator's executor rather than done here. The slots
                // are read back as handle, command and bundle to match the typed constructor.
                notificationCoordinator.executor.execute(new MultiTaskRunnable(notificationCoordinator, (ControllerHandle) this.quaternary, (String) this.secondary, (Bundle) this.tertiary));
                return;
            case 5:
                Future future = (ControllerFuture) this.secondary;
                ControllerListener controllerListener = (ControllerListener) this.tertiary;
                MediaSessionController mediaSessionController = (MediaSessionController) this.quaternary;
                NotificationCoordinator coordinator = (NotificationCoordinator) this.primary;
                try {
                    // A zero timeout makes this a non-blocking poll. If the controller future has
                    // not finished yet, a TimeoutException is thrown and the session is removed,
                    // just as when the future is cancelled or failed.
                    ControllerHandle controllerHandle = (ControllerHandle) future.get(0L, TimeUnit.MILLISECONDS);
                    ControllerHandle connectedHandle = coordinator.getController(mediaSessionController);
                    // The notification is refreshed only when a connected controller exists, its
                    // timeline is non-empty and its state is not 1. Any of these failing skips the
                    // refresh but still registers the listener.
                    if (!(connectedHandle == null || connectedHandle.getTimeline().isEmpty() || connectedHandle.getState() == 1)) {
                        ((NotificationController) controllerListener.notificationController).updateNotification((MediaSessionController) controllerListener.session, false);
                    }
                    controllerHandle.addListener(controllerListener);
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    coordinator.service.removeSession(mediaSessionController);
                    return;
                }
            case 6:
                // The result is stored before the latch opens, so a thread that waits on the latch
                // and then reads the reference sees this connection result.
                ConnectionResult connectionResult = ((SessionHost) this.primary).sessionCallback.onConnect((ScrollToChannelJob) this.tertiary);
                ((AtomicReference) this.secondary).set(connectionResult);
                ((Latch) this.quaternary).open();
                return;
            case 7:
                SessionStub sessionStub = (SessionStub) this.primary;
                ScrollToChannelJob scrollToChannelJob = (ScrollToChannelJob) this.secondary;
                SessionImpl sessionImpl = (SessionImpl) this.tertiary;
                ControllerCallback controllerCallback = (ControllerCallback) this.quaternary;
                PackBillingSession billingSession = sessionStub.billingSession;
                boolean connected = false;
                try {
                    // The job is removed from the pending set before anything else. A released
                    // session or an early exit therefore still clears it, and the finally block
                    // then disconnects the controller.
                    sessionStub.pendingControllers.remove(scrollToChannelJob);
                    // If the session is already released, nothing below runs and connected stays
                    // false, so the controller receives onDisconnected.
                    if (!sessionImpl.isReleased()) {
                        RemoteCallbackHolder callbackHolder = (RemoteCallbackHolder) scrollToChannelJob.remoteCallback;
                        Util.checkNotNull(callbackHolder);
                        IBinder asBinder = callbackHolder.callback.asBinder();
                        ConnectionResult result = sessionImpl.onConnect(scrollToChannelJob);
                        // A repeated connection request is only logged. The controller is still
                        // added again below with the new command sets.
                        if (billingSession.isConnected(scrollToChannelJob)) {
                            Util.logWarning("MediaSessionStub", "Controller " + scrollToChannelJob + " has sent connection request multiple times");
                        }
                        billingSession.addController(asBinder, scrollToChannelJob, result.sessionCommands, result.playerCommands);
                        SequenceCounter sequenceCounter = billingSession.getSequenceCounter(scrollToChannelJob);
                        // A missing sequence counter after addController means the controller is
                        // unknown, so the request is dropped and the finally block disconnects it.
                        if (sequenceCounter == null) {
                            Util.logWarning("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        } else {
                            PlayerWrapper playerWrapper = sessionImpl.player;
                            PlayerInfoSnapshot snapshot = sessionStub.createSnapshot(playerWrapper.getPlayerInfo());
                            ImmutableList immutableList = result.customLayout;
                            // A connection result without its own custom layout falls back to the
                            // session's default layout.
                            if (immutableList == null) {
                                immutableList = sessionImpl.defaultLayout;
                            }
                            ConnectionState connectionState = new ConnectionState(1003000300, 2, sessionStub, sessionImpl.sessionToken, immutableList, result.sessionCommands, result.playerCommands, playerWrapper.getAvailableCommands(), sessionImpl.sessionCompat.platformController.getExtras(), sessionImpl.sessionExtras, snapshot);
                            // The released state is checked a second time after the connection
                            // state has been built. If the session is released by now, nothing is
                            // sent and the controller is disconnected.
                            if (!sessionImpl.isReleased()) {
                                try {
                                    int sequence = sequenceCounter.next();
                                    Bundle bundle;
                                    // In-process callbacks get the ConnectionState wrapped in a
                                    // binder under KEY_BINDER instead of serialised. Remote
                                    // callbacks get a bundle built for the controller's own
                                    // interfaceVersion.
                                    if (controllerCallback instanceof InProcessCallback) {
                                        bundle = new Bundle();
                                        Util.putBinder(bundle, ConnectionState.KEY_BINDER, new StateBinder(connectionState));
                                    } else {
                                        bundle = connectionState.toBundle(scrollToChannelJob.interfaceVersion);
                                    }
                                    controllerCallback.onConnected(sequence, bundle);
                                    // connected becomes true only after onConnected returns. A
                                    // RemoteException leaves it false, so the finally block still
                                    // sends onDisconnected.
                                    connected = true;
                                } catch (RemoteException ignored) {
                                }
                                // The connection is recorded only when the state was delivered and
                                // the session tracks connections.
                                if (connected && sessionImpl.trackConnections) {
                                    SessionImpl.recordConnection(scrollToChannelJob);
                                }
                            }
                        }
                    }
                } finally {
                    // a controller that did not receive its connection state is disconnected
                    if (!connected) {
                        try {
                            controllerCallback.onDisconnected();
                        } catch (RemoteException ignored) {
                        }
                    }
                }
                return;
            case 8:
                FutureConsumer futureConsumer = (FutureConsumer) this.tertiary;
                ListenableFuture listenableFuture = (ListenableFuture) this.quaternary;
                SettableFuture settableFuture = (SettableFuture) this.secondary;
                // Each path completes the settable future exactly once. A released session
                // completes it with null without calling the consumer.
                if (((SessionImpl) this.primary).isReleased()) {
                    settableFuture.set(null);
                    return;
                }
                try {
                    futureConsumer.accept(listenableFuture);
                    settableFuture.set(null);
                    return;
                } catch (Throwable throwable) {
                    settableFuture.setException(throwable);
                    return;
                }
            default:
                // The player task receives the session's player, the job and the list only while
                // the session is unreleased. Otherwise the task is dropped silently.
                SessionImpl session = (SessionImpl) this.primary;
                if (!session.isReleased()) {
                    PlayerWrapper player = session.player;
                    ((PlayerTask) this.secondary).apply(player, (ScrollToChannelJob) this.tertiary, (List) this.quaternary);
                    return;
                }
                return;
        }
    }
}
