/*
 * Builds the app's collaborators from one Context and hands them out: network APIs, the chat
 * socket, preference-backed stores, loggers, notification helpers, the call manager and use cases.
 * Shared objects sit in Lazy fields and are built on their first getValue. Factory methods return
 * a new object on each call, and many of them read those lazies. Many public methods only forward
 * to another method and return what it returns. The static addresses and secrets are read only
 * when a lazy or factory runs, so they must be set before first use.
 */
package app.di;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.response.mapper.ApiFileSource;
import app.api.response.mapper.GarvavoBackendHelperImpl;
import app.api.response.mapper.GsonProvider;
import app.api.response.mapper.TokenApiRepository;
import app.auth.AccessTokenInterceptor;
import app.auth.AuthHeaderInterceptor;
import app.auth.ResponseErrorInterceptor;
import app.auth.TokenRefreshAuthenticator;
import app.cache.TicketCache;
import app.cache.chat.ChatFileUrlBuilder;
import app.cache.chat.ChatMessageRepository;
import app.cache.chat.ChatSocketSource;
import app.cache.chat.OnlineStatusSocket;
import app.cache.chat.TicketSocketSource;
import app.cache.ticket.ConclusionUrlBuilder;
import app.cache.upload.BearerAuthorizer;
import app.cache.upload.ContentUriBodySource;
import app.call.CallController;
import app.call.CallDependencies;
import app.call.tallevia.CallManager;
import app.call.usecase.CancelCallUseCase;
import app.chat.api.ChatApi;
import app.chat.cache.ChatCache;
import app.chat.cache.PreferencesCache;
import app.chat.cache.UserCache;
import app.chat.usecase.LoadChat;
import app.core.Provider;
import app.device.CallIdProvider;
import app.device.MiuiPermissionChecker;
import app.dialog.ActivityErrorDialogs;
import app.dialog.ErrorDialogs;
import app.error2.ErrorMapper;
import app.format.DateFormatter;
import app.format.NameFormatter;
import app.garvavo.account.FirstConsultMessageAction;
import app.garvavo.account.GetUserProfileAction;
import app.garvavo.consult.session.StartConsultUseCase;
import app.garvavo.launch.SetFirstLaunchAction;
import app.garvavo.profile.DownloadFileUseCase;
import app.garvavo.profile.MarkFirstConsultMessageShownUseCase;
import app.garvavo.profile.ShouldShowFirstConsultMessageUseCase;
import app.garvavo.profile.StartTicketSessionUseCase;
import app.garvavo.profile.TicketUpdatesUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.garvavo.session.SignInUseCase;
import app.garvavo.validation.PasswordValidationUseCase;
import app.garvavo.validation.PhoneNumberFormatUseCase;
import app.intent.IntentHelper;
import app.log.LogUploader;
import app.logging.ErrorLogger;
import app.media.MediaSaver;
import app.model.CallState;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.navigation.CallNotifier;
import app.navigation.NotificationsFacade;
import app.navigation.ServiceCallNotifier;
import app.navigation.ServiceDownloadLauncher;
import app.notification2.DefaultNotificationCreator;
import app.notification2.NotificationCreator;
import app.notification2.NotificationSenderImpl;
import app.permission.request.RequestPermissionsUseCase;
import app.prefs.BooleanPreference;
import app.prefs.EnumPreferenceStore;
import app.prefs.StringPreference;
import app.push.PushTokenProvider;
import app.service.store.StringStore;
import app.socket.echo.EchoSockets;
import app.tallevia.TalleViaControllerImpl;
import app.tallevia.usecase.ConnectionUseCase;
import app.tallevia.usecase.ParticipantsUseCase;
import app.user.api.ApiService;
import app.user.api.OAuthApi;
import app.user.api.UserLogApi;
import app.util.UriHelper;
import app.vibration.ActivityPermissionRequester;
import app.vibration.SystemVibrationSettings;
import com.pelnerel.garvavo.data.providers.backend.ws.EchoRxSocketsImpl;
import com.pelnerel.garvavo.services.call.CurrentCallService;
import d.a.a.b.logging.CompositeLogger;
import d.a.a.b.logging.drivers.LogcatDriver;
import d.a.a.b.mapping.DateTimeMapper;
import d.a.a.b.mapping.LogEntryMapper;
import d.a.a.b.mapping.LogMapper;
import d.a.a.b.mapping.TicketDataMapper;
import d.a.a.logging.RemoteLogAdapter;
import garvavo.profile.validation.GetProfilesUseCase;
import garvavo.profile.validation.UpdateProfileUseCase;
import garvavo.profile.validation.ValidateEmailUseCase;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

import okhttp3.OkHttpClient;

/**
 * The app's dependency container: App creates it once with the application Context, and screens,
 * services and presenters take their collaborators from it. Shared collaborators are built lazily
 * on first use; use cases are built anew on each call.
 */
public final class ServiceLocator {
    /**
     * The backend's address (ends in "/"): the system property garvavo.backend.url, else the
     * stand-in backend's default address. Tests and runs set the property (or this field) before
     * App starts.
     */
    public static String backendUrl = System.getProperty("garvavo.backend.url", "http://127.0.0.1:8080/");

    /**
     * The chat socket's address: garvavo.socket.url, else (null here) the backend's host over ws,
     * read from backendUrl when the socket is built.
     */
    public static String socketUrl = System.getProperty("garvavo.socket.url");

    /** The call signalling server's address: garvavo.call.url, else (null here) the backend's. */
    public static String callUrl = System.getProperty("garvavo.call.url");

    /** OAuth client secret and the call server's secret, both settings. */
    public static String clientSecret = System.getProperty("garvavo.client.secret", "");
    public static String callSecret = System.getProperty("garvavo.call.secret", "");

    /**
     * Name of the one private SharedPreferences file that holds the tokens, the device id, the
     * launch and first-message flags, and the permission store's data.
     */
    private static final String PREFS_NAME = "app_settings";

    /**
     * All three fields hold the same Context reference that the constructor receives.
     */
    public final Context appContext;
    public final Context context;
    /** Passed with a Service to createServiceHandle. */
    public final Context serviceHandleConfig;

    /**
     * One Gson instance is shared by the backend helper, the response error interceptor, the chat
     * repository and the ticket mapper.
     */
    private final Gson gson = new Gson();
    /**
     * Every use case, cache and call helper built here runs its work on this one io scheduler.
     */
    private final Scheduler io = Schedulers.io();
    /**
     * Starts at CallState.Empty, so a reader such as the call screen's getValue always gets a
     * state. The media server, the cancel-call use case and the call screen's ready use case all
     * share it.
     */
    private final BehaviorSubject<CallState> callStateSubject = BehaviorSubject.createDefault(CallState.Empty.INSTANCE);
    /**
     * Handed to the call screen's CallReadyUseCase through getCancelCallSubject; it lives as long
     * as the locator.
     */
    private final PublishSubject<Unit> cancelCallSubject = PublishSubject.create();
    private final PublishSubject<Unit> unitSubject = PublishSubject.create();

    /**
     * The lazies are raw Lazy, so callers must cast getValue() to the type that the matching
     * initialiser in the constructor builds.
     */
    public final Lazy audioManager;
    public final Lazy powerManager;
    public final Lazy apiUrlSource;
    public final Lazy doctorsDataSource;
    public final Lazy fileDownloadApi;
    public final Lazy mediaStore;
    public final Lazy messagesStorage;
    public final Lazy nameFormatter;
    public final Lazy requestApi;
    public final Lazy resourceProviderLazy;
    public final Lazy sessionManager;
    public final Lazy specialtySource;
    /**
     * Points to the same Lazy as sessionManager, so both fields yield one TicketCache.
     */
    public final Lazy ticketListenerLazy;
    public final Lazy logBackendHelper;
    public final Lazy logEntryMapper;

    private final Lazy errorLoggerLazy;
    private final Lazy backendHelperLazy;
    private final Lazy apiServiceLazy;
    private final Lazy echoSocketsLazy;
    private final Lazy notificationCreatorLazy;
    private final Lazy callManagerLazy;

    /**
     * Only wraps initialisers here. No service, API client, socket or logger exists until its Lazy
     * is first read, and initialisers that call createApi or other factories run at that moment.
     */
    public ServiceLocator(Context context) {
        this.appContext = context;
        this.context = context;
        this.serviceHandleConfig = context;
        this.audioManager = lazy(() -> context.getSystemService(Context.AUDIO_SERVICE));
        this.powerManager = lazy(() -> context.getSystemService(Context.POWER_SERVICE));
        // Log entries go both to logcat and to the remote adapter. The adapter's uploader receives
        // this locator through UploadEntriesFunction.
        this.errorLoggerLazy = lazy(() -> new CompositeLogger(Arrays.asList(new LogcatDriver(),
                new RemoteLogAdapter(new LogUploader(context, new UploadEntriesFunction(this))))));
        // Built with a token-authenticated UserLogApi. createApi with a token calls getLog, so
        // building this also builds the error logger.
        this.logBackendHelper = lazy(() -> new app.api.response.mapper.LogUploader(
                createApi(UserLogApi.class, true), new LogEntryMapper()));
        this.logEntryMapper = lazy(LogMapper::new);
        // One ApiService client is shared by the backend helper and the file source.
        this.apiServiceLazy = lazy(() -> createApi(ApiService.class, true));
        this.backendHelperLazy = lazy(() -> new GarvavoBackendHelperImpl((ApiService) apiServiceLazy.getValue(), gson,
                ErrorMapper.INSTANCE, new ContentUriBodySource(context.getContentResolver())));
        this.fileDownloadApi = lazy(() -> new ApiFileSource((ApiService) apiServiceLazy.getValue()));
        // Chat file URLs are built from backendUrl as it stands at first use.
        this.apiUrlSource = lazy(() -> new ChatFileUrlBuilder(backendUrl));
        this.echoSocketsLazy = lazy(() -> new EchoRxSocketsImpl(new OkHttpClient(),
                socketUrl != null ? socketUrl : backendUrl.replaceFirst("^http", "ws") + "socket"));
        // The chat source and the online-status source share the single socket connection.
        this.doctorsDataSource = lazy(() -> new ChatSocketSource((EchoSockets) echoSocketsLazy.getValue(),
                new d.a.a.b.mapping.ChatDataMapper(new DateTimeMapper())));
        this.specialtySource = lazy(() -> new OnlineStatusSocket((EchoSockets) echoSocketsLazy.getValue()));
        this.requestApi = lazy(() -> new ChatCache(io));
        this.mediaStore = lazy(() -> new app.util.UriPathHelperRx(new UriHelper(context)));
        // The device id provider reads and writes the DEVICE_ID key; createSessionRepository casts
        // this lazy's value to CallIdProvider.
        this.messagesStorage = lazy(() -> new CallIdProvider(new StringPreference(getAppSettingsPrefs(), "DEVICE_ID")));
        this.nameFormatter = lazy(NameFormatter::new);
        // Built with the audioManager lazy, which this initialiser reads first.
        this.notificationCreatorLazy = lazy(() -> new DefaultNotificationCreator(context, NotificationManagerCompat.from(context),
                new SystemVibrationSettings(context, new MiuiPermissionChecker(context, (AudioManager) audioManager.getValue()))));
        // Uses getNotificationHelper, so the facade and other callers share one notification
        // creator.
        this.resourceProviderLazy = lazy(() -> new NotificationsFacade(context,
                new NotificationSenderImpl(NotificationManagerCompat.from(context), getNotificationHelper()), new IntentHelper(context)));
        // The ticket cache loads chats through a new ChatMessageRepository and the shared
        // ChatCache from requestApi.
        this.sessionManager = lazy(() -> new TicketCache(new LoadChat(getTicketRemote(), (ChatCache) requestApi.getValue(), io)));
        this.ticketListenerLazy = sessionManager;
        // Builds the single CallManager. Its CurrentMediaServer reads and writes the shared
        // call-state subject and uses callUrl or backendUrl as its base. For each URL it is given,
        // it builds a new CallDependencies and takes that object's session repository. The same
        // media server fills both roles in ParticipantsUseCase and in ConnectionUseCase.
        this.callManagerLazy = lazy(() -> {
            // The media server's REST calls go to the address v1/media-server gave for the call.
            app.call.CurrentMediaServer media = new app.call.CurrentMediaServer(callStateSubject, url -> (app.call.SessionRepository)
                    new CallDependencies(new LogBridge(this), context, url, callSecret, createCancelCallFunction(),
                            this::showCallNotification, this::showCallNotification).sessionRepository.getValue(),
                    callUrl != null ? callUrl : backendUrl, callSecret);
            return new CallManager(context, new ParticipantsUseCase(media, media, io), createCancelCallFunction(),
                    new ConnectionUseCase(media, media, io), new LogBridge(this), this::showCallNotification, this::showCallNotification);
        });
    }

    /**
     * LazyKt.lazy with no mode is synchronized, so each initialiser runs at most once even when
     * several threads read the value.
     */
    private static <T> Lazy<T> lazy(Function0<T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /**
     * Starts CurrentCallService as a foreground service. It returns Unit so that a method
     * reference fits the Kotlin callbacks the call classes take.
     */
    private Unit showCallNotification() {
        ContextCompat.startForegroundService(context, new Intent(context, CurrentCallService.class));
        return Unit.INSTANCE;
    }

    /** A Retrofit API on the backend; the OAuth API gets typed errors, the others the token. */
    private <T> T createApi(Class<T> api, boolean withToken) {
        // The tokenless client adds the auth header interceptor and the Gson error interceptor,
        // with no authenticator. The LinkedHashSet keeps the interceptors in this order.
        if (!withToken) {
            return app.network.api.ApiClient.instance.create(backendUrl, api, false,
                    new java.util.LinkedHashSet<>(Arrays.asList(new AuthHeaderInterceptor(), new ResponseErrorInterceptor(gson))), null);
        }
        // One BearerAuthorizer is shared by the token interceptor and the refresh authenticator,
        // so both format the header the same way. The authenticator refreshes through a tokenless
        // OAuth client, so this recursion stops after one level. Each call builds a new client.
        BearerAuthorizer authorizer = new BearerAuthorizer();
        TokenRefreshAuthenticator authenticator = new TokenRefreshAuthenticator(createAccessTokenStore(), refreshTokenStore(), authorizer,
                new TokenApiRepository(createApi(OAuthApi.class, false), clientSecret), getLog());
        return app.network.api.ApiClient.instance.create(backendUrl, api, false,
                new java.util.LinkedHashSet<>(Arrays.asList(new AuthHeaderInterceptor(), new AccessTokenInterceptor(createAccessTokenStore(), authorizer, getLog()))),
                authenticator);
    }

    // ---- storage ----

    public SharedPreferences getAppSettingsPrefs() {
        // Android returns the same SharedPreferences instance for the same name within a process,
        // so every store built here sees the others' writes.
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public StringStore createAccessTokenStore() {
        // Returns a new wrapper on each call, but all of them use the ACCESS_TOKEN key and so read
        // the same value.
        return new StringPreference(getAppSettingsPrefs(), "ACCESS_TOKEN");
    }

    private StringStore refreshTokenStore() {
        return new StringPreference(getAppSettingsPrefs(), "REFRESH_TOKEN");
    }

    public StringStore getAccountStorage() {
        return createAccessTokenStore();
    }

    public MediaSaver getSessionStore() {
        // Returns a new MediaSaver on the application Context on each call.
        return new MediaSaver(appContext);
    }

    public MediaSaver getFilesRepository() {
        return getSessionStore();
    }

    public UriHelper getMediaStore() {
        return new UriHelper(appContext);
    }

    public UriHelper provideUriHelper() {
        return getMediaStore();
    }

    // ---- logging ----

    public ErrorLogger getLogger() {
        // Returns the one lazily built composite logger; the aliases below return the same
        // instance.
        return (ErrorLogger) errorLoggerLazy.getValue();
    }

    public ErrorLogger getLog() {
        return getLogger();
    }

    public ErrorLogger getErrorLogger() {
        return getLogger();
    }

    public ErrorLogger errorLogger() {
        return getLogger();
    }

    /**
     * Returns the shared ErrorLogger, the same object that getLogger returns.
     */
    public ErrorLogger getRefreshTokenStore() {
        return getLogger();
    }

    // ---- backend ----

    public GarvavoBackendHelper getBackendHelper() {
        // Returns the one backend helper, built on first use over the shared ApiService.
        return (GarvavoBackendHelper) backendHelperLazy.getValue();
    }

    public GarvavoBackendHelper getSessionConfig() {
        return getBackendHelper();
    }

    public GarvavoBackendHelper getBackendService() {
        return getBackendHelper();
    }

    public GarvavoBackendHelper getGarvavoBackendHelper() {
        return getBackendHelper();
    }

    public GarvavoBackendHelper provideBackendHelper() {
        return getBackendHelper();
    }

    public GarvavoBackendHelper backendHelper() {
        return getBackendHelper();
    }

    public GarvavoBackendHelper getBackendApi() {
        return getBackendHelper();
    }

    public GarvavoBackendHelper provideConsultRepository() {
        return getBackendHelper();
    }

    /**
     * Each call builds a new repository with its own token-authenticated ChatApi client.
     */
    public ChatMessageRepository getTicketRemote() {
        return new ChatMessageRepository(createApi(ChatApi.class, true), new GsonProvider(gson),
                new d.a.a.b.mapping.ChatDataMapper(new DateTimeMapper()), new ContentUriBodySource(appContext.getContentResolver()));
    }

    /**
     * Returns the shared socket that the chat, online-status and ticket sources use.
     */
    public EchoSockets lifecycleComponent() {
        return (EchoSockets) echoSocketsLazy.getValue();
    }

    // ---- navigation and dialogs ----

    public AppRouter createRouter(FragmentActivity activity, Fragment fragment, Integer containerId) {
        // Returns a new AppNavigator on each call. The fragment and the container id may be null,
        // as the call screen passes them.
        return new AppNavigator(activity, fragment, containerId, new IntentHelper(appContext));
    }

    public AppRouter createNavigator(FragmentActivity activity, Fragment fragment, Integer containerId) {
        return createRouter(activity, fragment, containerId);
    }

    public AppRouter createUiHelper(FragmentActivity activity, Fragment fragment, Integer containerId) {
        return createRouter(activity, fragment, containerId);
    }

    public AppRouter createVideoUiHelper(FragmentActivity activity, Fragment fragment, Integer containerId) {
        return createRouter(activity, fragment, containerId);
    }

    public AppRouter getRouter(FragmentActivity activity, Fragment fragment, Integer containerId) {
        return createRouter(activity, fragment, containerId);
    }

    public AppRouter getGlobalRouter(FragmentActivity activity, Fragment fragment, Integer containerId) {
        return createRouter(activity, fragment, containerId);
    }

    public AppRouter provideRouter(FragmentActivity activity, Fragment fragment, Integer containerId) {
        return createRouter(activity, fragment, containerId);
    }

    public AppRouter provideGlobalRouter(FragmentActivity activity, Fragment fragment, Integer containerId) {
        return createRouter(activity, fragment, containerId);
    }

    public ErrorDialogs createErrorDialogs(FragmentActivity activity, Fragment fragment) {
        // The dialog texts are read from the activity's resources when this runs.
        return new ActivityErrorDialogs(activity, fragment, activity.getString(R.string.app_name), activity.getString(R.string.dialog_ok),
                activity.getString(R.string.error_dialog_exit), activity.getString(R.string.cancel_consult_retry_again));
    }

    public ServiceDownloadLauncher createCallServiceHelper(Service service, Context context) {
        // Returns a new launcher bound to the given service and context.
        return new ServiceDownloadLauncher(service, context);
    }

    public ServiceDownloadLauncher provideDownloadLauncher(Service service, Context context) {
        return createCallServiceHelper(service, context);
    }

    public ServiceDownloadLauncher createServiceHandle(Service service, Context context) {
        return createCallServiceHelper(service, context);
    }

    public CallNotifier createDialogHelper() {
        // Returns a new ServiceCallNotifier on the application Context on each call.
        return new ServiceCallNotifier(appContext);
    }

    public NotificationCreator getNotificationHelper() {
        return (NotificationCreator) notificationCreatorLazy.getValue();
    }

    public NotificationsFacade getResourceProvider() {
        return (NotificationsFacade) resourceProviderLazy.getValue();
    }

    public NotificationsFacade getTokenStore() {
        return getResourceProvider();
    }

    public DateFormatter createAppNotifier() {
        // Returns a new DateFormatter on each call; getDateFormatter forwards here.
        return new DateFormatter();
    }

    public DateFormatter getDateFormatter() {
        return createAppNotifier();
    }

    // ---- calls ----

    public CallController callController() {
        // The first call builds the CallManager and, with it, the media server and the cancel-call
        // function, which reads the backend helper.
        return (CallController) callManagerLazy.getValue();
    }

    public CallController getCallRecorder() {
        return callController();
    }

    public TalleViaControllerImpl getCallHandler() {
        // Returns a new controller on each call. Every such controller wraps the same
        // CallController and an intent for CurrentCallService.
        return new TalleViaControllerImpl(new Intent(appContext, CurrentCallService.class), callController());
    }

    public TalleViaControllerImpl getTalleViaController() {
        return getCallHandler();
    }

    /**
     * Returns the same subject as getSubject.
     */
    public BehaviorSubject<CallState> getCallStateSubject() {
        return callStateSubject;
    }

    public BehaviorSubject<CallState> getSubject() {
        return callStateSubject;
    }

    public PublishSubject<Unit> getCancelCallSubject() {
        return cancelCallSubject;
    }

    public PublishSubject<Unit> getUnitSubject() {
        return unitSubject;
    }

    /**
     * Builds one CancelCallUseCase. Each call of the returned function wraps the ticket id in
     * CancelCallArgs and passes it to execute.
     */
    public Function1<String, Completable> createCancelCallFunction() {
        CancelCallUseCase cancelCall = new CancelCallUseCase(createAccessTokenStore(), getBackendHelper(), callStateSubject, io);
        return ticketId -> cancelCall.execute(new CancelCallUseCase.CancelCallArgs(ticketId));
    }

    // ---- use cases ----

    public PhoneNumberFormatUseCase getPhoneFormatUseCase() {
        return new PhoneNumberFormatUseCase(io, new DigitsPhoneFormatter());
    }

    public PhoneNumberFormatUseCase provideValidateAndFormatPhoneNumberAction() {
        return getPhoneFormatUseCase();
    }

    public ValidateEmailUseCase provideCheckIsValidEmailAction() {
        return new ValidateEmailUseCase(io);
    }

    public ValidateEmailUseCase getCheckIsValidEmailAction() {
        return provideCheckIsValidEmailAction();
    }

    public PasswordValidationUseCase getPasswordValidationUseCase() {
        return new PasswordValidationUseCase(io);
    }

    public PasswordValidationUseCase getCheckIsValidPasswordAction() {
        return getPasswordValidationUseCase();
    }

    public PasswordValidationUseCase createDoctorDetailsRepository() {
        return getPasswordValidationUseCase();
    }

    public GetUserProfileAction getUserUseCase() {
        // Each call builds a new action with a new UserCache and the shared backend helper.
        return new GetUserProfileAction(io, getBackendHelper(), new UserCache(io));
    }

    public GetUserProfileAction createRecordingRepository() {
        return getUserUseCase();
    }

    public GetUserProfileAction getGetUserProfileAction() {
        return getUserUseCase();
    }

    public StartConsultUseCase createSessionRepository() {
        // Uses the shared device id provider and a store for the access token.
        return new StartConsultUseCase(new PushTokenProvider(), getBackendHelper(), (CallIdProvider) messagesStorage.getValue(), io,
                createAccessTokenStore());
    }

    public StartConsultUseCase provideRegisterUserAction() {
        return createSessionRepository();
    }

    public Provider<SignInUseCase> getSignInUseCaseProvider() {
        // Each get() builds a new SignInUseCase. It is given a tokenless OAuth repository, both
        // token stores, and new StartConsult and GetUserProfile use cases.
        return () -> new SignInUseCase(io, new TokenApiRepository(createApi(OAuthApi.class, false), clientSecret), createAccessTokenStore(),
                refreshTokenStore(), createSessionRepository(), getUserUseCase());
    }

    public UpdateProfileUseCase createAppointmentRepository() {
        return new UpdateProfileUseCase(io, getBackendHelper());
    }

    public UpdateProfileUseCase provideUpdateUserAction() {
        return createAppointmentRepository();
    }

    public UpdateProfileUseCase getProfileFormStore() {
        return createAppointmentRepository();
    }

    public Provider<UpdateProfileUseCase> getUpdateProfileUseCaseProvider() {
        // Each get() calls createAppointmentRepository, so each one gets a new use case.
        return this::createAppointmentRepository;
    }

    public GetProfilesUseCase createPatientsRepository() {
        return new GetProfilesUseCase(io, getBackendHelper());
    }

    public GetProfilesUseCase provideGetClinicsAction() {
        return createPatientsRepository();
    }

    public GetProfilesUseCase getClinicsAction() {
        return createPatientsRepository();
    }

    public ValidateEmailUseCase sendFeedbackUseCase() {
        return provideCheckIsValidEmailAction();
    }

    public RequestPermissionsUseCase createAppointmentsHelper(FragmentActivity activity) {
        // The requester is bound to the given activity, so each activity needs its own use case.
        return new RequestPermissionsUseCase(new ActivityPermissionRequester(activity), new EnumPreferenceStore(getAppSettingsPrefs()), io);
    }

    public SetFirstLaunchAction getAuthRepository() {
        return new SetFirstLaunchAction(firstLaunchPreference(), io);
    }

    private BooleanPreference firstLaunchPreference() {
        // The flag defaults to true when the key is absent.
        return new BooleanPreference(getAppSettingsPrefs(), "firstLaunch", true);
    }

    private BooleanPreference firstConsultMessagePreference() {
        // The show and mark use cases both read this key, so marking the message as shown is seen
        // by the next check; the default is true.
        return new BooleanPreference(getAppSettingsPrefs(), "SHOULD_SHOW_FIRST_CONSULT_MESSAGE", true);
    }

    public ShouldShowFirstConsultMessageUseCase getShowSignUpUseCase() {
        return new ShouldShowFirstConsultMessageUseCase(firstConsultMessagePreference(), io);
    }

    public MarkFirstConsultMessageShownUseCase getRefreshUseCase() {
        return new MarkFirstConsultMessageShownUseCase(firstConsultMessagePreference(), io);
    }

    /** Local sign-out: clears the stored data but keeps the launch and first-message flags. */
    public FirstConsultMessageAction getCompletableUseCase() {
        // Built over the shared preferences file together with new first-launch, show-message and
        // mark-message use cases.
        return new FirstConsultMessageAction(io, new PreferencesCache(getAppSettingsPrefs()), getAuthRepository(), getShowSignUpUseCase(),
                getRefreshUseCase());
    }

    /** The local logout (tokens wiped), which LogoutPresenter runs when the session has ended. */
    public FirstConsultMessageAction createSettingsRepository() {
        return getCompletableUseCase();
    }

    public TicketUpdatesUseCase getTicketsUseCase() {
        // Each call builds a new ticket socket source over the shared socket.
        return new TicketUpdatesUseCase(io, getBackendHelper(), getUserUseCase(), ticketSocket(), createAccessTokenStore());
    }

    public TicketUpdatesUseCase getTicketRepository() {
        return getTicketsUseCase();
    }

    private TicketSocketSource ticketSocket() {
        // Returns a new source on the shared socket. Its mapper is built from date, doctor,
        // specialisation and role mappers and the shared Gson.
        return new TicketSocketSource((EchoSockets) echoSocketsLazy.getValue(),
                new TicketDataMapper(new d.a.a.b.mapping.TicketMapper(new DateTimeMapper(), new d.a.a.b.mapping.DoctorMapper(new d.a.a.b.mapping.DateOnlyMapper(),
                        new d.a.a.b.mapping.SpecializationMapper()), new d.a.a.b.mapping.SpecializationMapper(), gson, new d.a.a.b.mapping.RoleMapper())));
    }

    public StartTicketSessionUseCase createAudioCallController() {
        // The call screen gets this through createAudioCallController.
        return new StartTicketSessionUseCase(getBackendHelper(), ticketSocket(), createAccessTokenStore(), getUserUseCase(), io);
    }

    public DownloadFileUseCase getDownloadFileUseCase() {
        return new DownloadFileUseCase(new ConclusionUrlBuilder(backendUrl.replaceFirst("/$", "")), getSessionStore(), io);
    }

    public DownloadFileUseCase createSmsRepository() {
        return getDownloadFileUseCase();
    }
}
