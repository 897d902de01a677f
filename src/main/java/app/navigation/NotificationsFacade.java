/*
 * Turns service events into system notifications. Each posting callback picks a title and a body
 * and wraps the Intent a tap should open: a chat, a ticket route, the main screen's primary tab,
 * or the downloaded file. It then passes these to the NotificationSender together with a channel.
 * ChannelProvider builds the two channels the first time each is read, and they are reused after
 * that. onProgress alone posts to the chat channel; the other posting callbacks use the general
 * one, and onStart only asks the sender to cancel.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnerel.garvavo.screens.chat.ChatContainerActivity;
import com.pelnerel.garvavo.screens.consultdetails.MiroTecContainerActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;

import app.call.usecase.CallInfo;
import app.consult.route.ConsultRoute;
import app.intent.IntentHelper;
import app.notification2.ChannelSettings;
import app.notification2.NotificationIntent;
import app.notification2.NotificationSender;
import app.service.events.EventListener;
import app.garvavo.mainscreen.BottomNavigationTab;

import java.util.Arrays;

import mts2doc.garvavo.R;

import u.s.c.i;

public final class NotificationsFacade implements EventListener {
    public final Context context;
    /**
     * Holds the general ChannelSettings. The first getValue runs ChannelProvider kind 1, and later
     * reads return that same object.
     */
    public final kotlin.Lazy generalChannel$delegate;
    public final IntentHelper intentHelper;
    public final NotificationSender notificationsHelper;
    public final kotlin.Lazy chatChannel$delegate;

    public NotificationsFacade(Context context, NotificationSender notificationsHelper, IntentHelper intentHelper) {
        i.e(context, "context");
        i.e(notificationsHelper, "notificationsHelper");
        i.e(intentHelper, "intentHelper");
        this.context = context;
        this.notificationsHelper = notificationsHelper;
        this.intentHelper = intentHelper;
        // Creating the channels lazily delays their getString calls until a notification is first
        // posted, so the constructor reads no resources.
        this.generalChannel$delegate = kotlin.LazyKt.lazy(new ChannelProvider(1, this));
        this.chatChannel$delegate = kotlin.LazyKt.lazy(new ChannelProvider(0, this));
    }

    @Override // app.service.events.EventListener
    public void onStart() {
        // Posts nothing; the start event only asks the sender to cancel its notifications.
        this.notificationsHelper.cancelAll();
    }

    @Override // app.service.events.EventListener
    public void onProgress(String title, String body, int chatId) {
        i.e(title, "title");
        i.e(body, "body");
        NotificationSender sender = this.notificationsHelper;
        int icon = R.drawable.ic_notification;
        NotificationIntent.ActivityIntent activityIntent = new NotificationIntent.ActivityIntent(ChatContainerActivity.createIntent(this.context, chatId));
        // A tap opens the chat with chatId. This is the only post to the chat channel and the only
        // one that passes 2 as the last argument; every other post passes 1.
        sender.showNotification(title, body, icon, activityIntent, (ChannelSettings) this.chatChannel$delegate.getValue(), 2);
    }

    @Override // app.service.events.EventListener
    public void onFinish(String name) {
        i.e(name, "name");
        NotificationSender sender = this.notificationsHelper;
        Context context = this.context;
        // The file name becomes the body under a fixed failure title. EmptyIntent is used instead
        // of an ActivityIntent.
        String string = context.getString(R.string.download_service_title_failed);
        i.d(string, "context.getString(R.stri\u2026oad_service_title_failed)");
        sender.showNotification(string, name, R.drawable.ic_notification, new NotificationIntent.EmptyIntent(), getGeneralChannel(), 1);
    }

    @Override // app.service.events.EventListener
    public void onLinkOpened(Uri uri, String name) {
        i.e(uri, "uri");
        i.e(name, "name");
        // IntentHelper builds the Intent that opens the file at uri, and that Intent becomes the
        // tap action. The title is a fixed completed title and the body is the file name.
        Intent buildOpenIntent = this.intentHelper.buildOpenIntent(uri);
        NotificationSender sender = this.notificationsHelper;
        Context context = this.context;
        String string = context.getString(R.string.download_service_title_completed);
        i.d(string, "context.getString(R.stri\u2026_service_title_completed)");
        sender.showNotification(string, name, R.drawable.ic_notification, new NotificationIntent.ActivityIntent(buildOpenIntent), getGeneralChannel(), 1);
    }

    @Override // app.service.events.EventListener
    public void onStatus(String title, String body, int ticketId) {
        i.e(title, "title");
        i.e(body, "body");
        NotificationSender sender = this.notificationsHelper;
        int icon = R.drawable.ic_notification;
        // ReasonRoute carries the ticket id, so a tap opens MiroTecContainerActivity routed to
        // that ticket.
        NotificationIntent.ActivityIntent activityIntent = new NotificationIntent.ActivityIntent(MiroTecContainerActivity.createIntent(this.context, new ConsultRoute.ReasonRoute(ticketId)));
        sender.showNotification(title, body, icon, activityIntent, getGeneralChannel(), 1);
    }

    @Override // app.service.events.EventListener
    public void onMessage(String title, String body, String url) {
        i.e(title, "title");
        i.e(body, "body");
        i.e(url, "url");
        NotificationSender sender = this.notificationsHelper;
        int icon = R.drawable.ic_notification;
        // A tap opens the main screen on its primary tab, whatever title and body are given.
        NotificationIntent.ActivityIntent activityIntent = new NotificationIntent.ActivityIntent(MainScreenActivity.createIntent(this.context, BottomNavigationTab.PrimaryTab.INSTANCE));
        sender.showNotification(title, body, icon, activityIntent, getGeneralChannel(), 1);
    }

    @Override // app.service.events.EventListener
    public void onError(CallInfo callInfo) {
        i.e(callInfo, "callInfo");
        NotificationSender sender = this.notificationsHelper;
        Context context = this.context;
        int icon = R.drawable.ic_notification;
        NotificationIntent.ActivityIntent activityIntent = new NotificationIntent.ActivityIntent(MiroTecContainerActivity.createIntent(this.context, new ConsultRoute.ReasonRoute(callInfo.ticketId)));
        ChannelSettings generalChannel = getGeneralChannel();
        String string = context.getString(R.string.notification_missed_call_title);
        i.d(string, "context.getString(R.stri…cation_missed_call_title)");
        String string2 = this.context.getString(R.string.notification_missed_call_body);
        i.d(string2, "context.getString(R.stri…ication_missed_call_body)");
        // String.format puts callInfo.fullName into the body template's first placeholder. As in
        // onStatus, a tap opens the route for callInfo.ticketId.
        String format = String.format(string2, Arrays.copyOf(new Object[]{callInfo.fullName}, 1));
        i.d(format, "java.lang.String.format(this, *args)");
        sender.showNotification(string, format, icon, activityIntent, generalChannel, 1);
    }

    /**
     * The first call to this builds the general channel; later calls return the same instance.
     */
    public final ChannelSettings getGeneralChannel() {
        return (ChannelSettings) this.generalChannel$delegate.getValue();
    }

    /** Builds a notification channel on first use: kind 0 is the chat channel, kind 1 the general one. */
    public static final class ChannelProvider extends kotlin.jvm.internal.Lambda<ChannelSettings> implements kotlin.jvm.functions.Function0<ChannelSettings> {
        public final int kind;
        /**
         * The facade whose context supplies the channel names; invoke casts it back to
         * NotificationsFacade.
         */
        public final Object owner;

        public ChannelProvider(int kind, Object owner) {
            super(0);
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public final ChannelSettings invoke() {
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    // Any kind other than 0 or 1 ends here, and throw null raises a
                    // NullPointerException.
                    throw null;
                }
                String string = ((NotificationsFacade) owner).context.getString(R.string.general_notifications_channel_name);
                i.d(string, "context.getString(R.stri\u2026tifications_channel_name)");
                // Channel ids are fixed strings while the names come from resources, so a
                // translated name still maps to the same id.
                return new ChannelSettings("GENERAL_NOTIFICATIONS_CHANNEL_ID", string);
            }
            String string = ((NotificationsFacade) owner).context.getString(R.string.chat_notifications_channel_name);
            i.d(string, "context.getString(R.stri\u2026tifications_channel_name)");
            return new ChannelSettings("CHAT_NOTIFICATIONS_CHANNEL_ID", string);
        }
    }
}
