/*
 * Android fragment for the consult sign-up form. It builds its presenter from service locator
 * dependencies and from the doctor, date and time id arguments, binds the layout through
 * ViewBinder, and passes user input and file picker results to the presenter. The presenter drives
 * the screen back through the SignUpView methods, which set texts, chips, enabled states, progress
 * and error dialogs. Dialog results are routed by tag, so the tags used when showing errors must
 * match those handled in onDialogAction. In the same way, the attach request code 961 must match
 * the one checked in onActivityResult.
 */
package app.consult.signup.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewGroupKt;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.App;
import com.pelnerel.garvavo.widget.ConnectType;
import com.pelnerel.garvavo.widget.ConsultComment;
import com.pelnerel.garvavo.widget.ConsultFiles;
import com.pelnerel.garvavo.widget.ChipPredicate;
import com.pelnerel.garvavo.widget.ConsultTargets;

import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.state.UnexpectedStateException;
import app.ui.args.FragmentExtensionsKt;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.di.ServiceLocator;
import app.ui.base.BaseComponentFragment;
import app.model.ConsultTarget;
import app.model.Doctor;
import app.garvavo.profile.CreateTicketUseCase;
import app.garvavo.profile.GetProfessionalsUseCase;
import app.garvavo.profile.RemainingFileSlotsUseCase;
import app.ui.binding.MiroTecBinding;
import app.navigation.AppRouter;
import app.ui.consult.ConsultMode;
import app.ui.consult.SectionEvent;
import app.format.DateFormatter;
import app.time.DefaultTimeFormatter;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as its own SignUpView (see getUi) and reaches the presenter only through
 * SignUpConsultActions.
 */
public final class SignUpConsultFragment
		extends BaseComponentFragment<SignUpView, SignUpConsultActions, MiroTecBinding> implements SignUpView {

	@Override
	public Function1<View, MiroTecBinding> getBindingInflater() {
		// The single shared ViewBinder instance. It throws NullPointerException naming the first
		// required child view it cannot find.
		return ViewBinder.BINDER;
	}

	@Override
	public SignUpView getUi() {
		return this;
	}

	public SignUpConsultFragment() {
		// ViewBinder expects every id it looks up to be present in this layout.
		super(R.layout.fragment_sign_up_consult);
	}

	@Override
	public SignUpConsultActions createPresenter(@Nullable Serializable savedState) {
		ServiceLocator di = App.getDiContainer();
		FragmentActivity activity = requireActivity();
		Doctor doctor = (Doctor)FragmentExtensionsKt.getArg(this, "DOCTOR_ARGS");
		Date date = (Date)FragmentExtensionsKt.getArg(this, "DATE_ARGS");
		// 0 is the default when the key is absent, so a missing time id and an explicit 0 are both
		// rejected below.
		int timeId = requireArguments().getInt("TIME_ID_ARGS", 0);

		if (timeId == 0) {
			throw new UnexpectedStateException("Args must have a time id", null, 2);
		}

		TicketCreationPresenterImpl.ViewState state = savedState instanceof TicketCreationPresenterImpl.ViewState
				? (TicketCreationPresenterImpl.ViewState)savedState : null;
		TicketCreationPresenterImpl.DoctorArgs args = new TicketCreationPresenterImpl.DoctorArgs(doctor, date, timeId);
		// The router is tied to this fragment and to the activity's content container.
		AppRouter router = di.provideRouter(activity, this, android.R.id.content);
		// Both use cases run on the shared RxJava IO scheduler, and each takes the repository from
		// its own provideConsultRepository call.
		Scheduler io = Schedulers.io();
		GetProfessionalsUseCase getTargetsAction = new GetProfessionalsUseCase(io, di.provideConsultRepository());
		CreateTicketUseCase createTicketAction = new CreateTicketUseCase(io, di.provideConsultRepository());
		DefaultTimeFormatter timeFormatter = new DefaultTimeFormatter();

		return new TicketCreationPresenterImpl(state, args, router, getTargetsAction, createTicketAction,
				timeFormatter, di.provideUriHelper(), new RemainingFileSlotsUseCase());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Handles only successful results for request code 961, the one onAttachFile sends, and
		// only when they carry an Intent. Cancelled picks and other request codes are ignored.
		if (requestCode == 961 && resultCode == Activity.RESULT_OK && data != null) {
			Uri uri = data.getData();

			// A result Intent without a data Uri is dropped without any message.
			if (uri != null) {
				SignUpConsultActions presenter = getPresenter();

				presenter.onFileSelected(uri);
			}
		}
	}

	@Override
	public void showErrorText(@NotNull String name) {
		// Removes the file chip whose label equals name from the files widget.
		ConsultFiles consultFiles = getBinding().filesView;

		consultFiles.removeChip(name);
	}

	@Override
	public void showMessage(@NotNull String name) {
		ConsultFiles consultFiles = getBinding().filesView;

		// Adds a chip for name with its close action. A tap reports the same name to onRemoveFile,
		// so the label also serves as the file's key.
		consultFiles.addChip(name, true, new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				SignUpConsultActions presenter = getPresenter();

				presenter.onRemoveFile(name);
			}
		});
	}

	@Override
	public void setSubmitEnabled(boolean enabled) {
		// The submit button is the only control this method changes. setProgressVisible leaves it
		// alone.
		MaterialButton signUpButton = getBinding().submitButton;
		signUpButton.setEnabled(enabled);
	}

	@Override
	public void setAttachEnabled(boolean allow) {
		// The attach button lives inside the files widget's own binding, not in this fragment's
		// layout.
		Button buttonConsultAttachFile = getBinding().filesView.getBinding().applyButton;
		buttonConsultAttachFile.setEnabled(allow);
	}

	@Override
	public void showState(@NotNull SignUpResult ticketErrorStatus) {
		MiroTecBinding binding = getBinding();
		Group elements;

		if (ticketErrorStatus instanceof SignUpResult.Idle) {
			TextView timeView = binding.doctorText;
			SpannableStringBuilder text = new SpannableStringBuilder();
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(requireContext()
					.getColor(R.color.error_digits));
			// The builder is still empty, so i is 0 and the span covers the whole copied text; for
			// example, a five-character time gets a span from 0 to 5.
			int i = text.length();
			// Reads the text doctorText already holds, so showConsultSummary must have run first.
			// Otherwise there is nothing to recolour, and a later plain setText would drop the
			// colour.
			text.append(binding.doctorText.getText());
			text.setSpan(foregroundColorSpan, i, text.length(), 17);

			// SpannedString keeps an immutable copy of the text together with its colour span.
			timeView.setText(new SpannedString(text));
			elements = binding.filesGroup;
		} else {
			if (ticketErrorStatus instanceof SignUpResult.Loading) {
				binding.statusText.setText(R.string.sign_up_consult_error_one_ticket_for_one_doctor);
			} else if (ticketErrorStatus instanceof SignUpResult.Ready) {
				binding.statusText.setText(R.string.sign_up_consult_error_already_has_ticket);
			} else {
				// 33 is View.FOCUS_UP
				binding.contentScroll.fullScroll(33);
				// Returning here skips the shared setVisibility below, because elements has no
				// group in this case.
				return;
			}

			elements = binding.targetsGroup;
		}

		elements.setVisibility(View.VISIBLE);
		// Both branches that show a group end scrolled to the top, as the fallback does.
		binding.contentScroll.fullScroll(33);
	}

	@Override
	public void showDoctorList(@NotNull List<ConsultTarget> targets, @Nullable Integer checkedId) {
		// checkedId may be null; it is passed to setTargets unchanged.
		getBinding().targetsView.setTargets(targets, checkedId);
	}

	@Override
	public void showErrorDialog(@NotNull Throwable exception) {
		// The tag must match the DLG_GET_TARGETS_ERROR case in onDialogAction, where the positive
		// button retries the load. This call passes true where showLoadError passes false.
		DialogHelper.showErrorDialog(getComponent(), exception, true, "DLG_GET_TARGETS_ERROR");
	}

	@Override
	public void showLoadError(@NotNull Throwable exception) {
		// Tagged DLG_SIGN_UP_ERROR. onDialogAction accepts only Dismiss for this tag and throws
		// for any other button.
		DialogHelper.showErrorDialog(getComponent(), exception, false, "DLG_SIGN_UP_ERROR");
	}

	@Override
	public void setProgressVisible(boolean visible) {
		MiroTecBinding binding = getBinding();
		ProgressBar progressBarSignUpConsult = binding.progressBar;
		progressBarSignUpConsult.setVisibility(visible ? View.VISIBLE : View.GONE);

		ConsultComment consultCommentSignUpConsult = binding.commentView;
		consultCommentSignUpConsult.setEnabled(!visible);

		ConnectType connectTypeSignUpConsult = binding.connectTypeView;
		connectTypeSignUpConsult.setEnabled(!visible);

		ConsultTargets consultTargetsSignUpConsult = binding.targetsView;
		consultTargetsSignUpConsult.setEnabled(!visible);

		// The cast to Chip below throws ClassCastException for any non-Chip child that
		// ChipPredicate.CHIP_PREDICATE_ZERO lets through.
		ChipGroup chipGroupConsultFiles = binding.filesView.getBinding().chipGroup;

		Iterator<View> chips = SequencesKt.filter(ViewGroupKt.getChildren(chipGroupConsultFiles), ChipPredicate.CHIP_PREDICATE_ZERO)
				.iterator();
		while (chips.hasNext()) {
			Chip it = (Chip)chips.next();
			it.setEnabled(!visible);
			it.setCloseIconVisible(!visible);
			// While progress shows, the close icon is hidden and the end padding is set to
			// chip_close_icon_size. When progress ends, the icon returns and the padding goes back
			// to 0.
			if (!visible) {
				it.setChipEndPadding(0);
			} else {
				it.setChipEndPaddingResource(R.dimen.chip_close_icon_size);
			}
		}
	}

	@Override
	public void showConsultSummary(@NotNull Doctor doctor, @NotNull Date date, @NotNull String time) {
		MiroTecBinding consultInfo = getBinding();

		TextView consultDoctorSpecialization = consultInfo.typeText;
		consultDoctorSpecialization.setText(doctor.mainSpecialization.name);

		TextView consultDoctorName = consultInfo.dateText;
		// general_name_format receives surname, first name and middle name, in that order.
		consultDoctorName.setText(getString(R.string.general_name_format,
				doctor.surname, doctor.firstName, doctor.middleName));

		TextView consultDate = consultInfo.titleText;
		// The first call creates the formatter through DateFormatterProvider. Later calls reuse
		// it.
		consultDate.setText(dateFormatter.getValue().format(date));

		TextView consultTime = consultInfo.doctorText;
		consultTime.setText(time);
	}

	@Override
	public void showDoctorInfo(@NotNull SectionEvent fileErrorStatus) {
		ConsultFiles binding = getBinding().filesView;
		binding.setFileErrorStatus(fileErrorStatus);
	}

	@Override
	public void showConnectionType(@NotNull ConsultMode uiConnectionType) {
		ConnectType connectionType = getBinding().connectTypeView;
		connectionType.setConnectionType(uiConnectionType);
	}

	@Override
	public void onDialogAction(@NotNull MessageDialogFragment dialogFragment, @NotNull DialogAction whichButton) {
		String tag = dialogFragment.getTag();
		if (tag != null) {
			switch (tag) {
				case "DLG_GET_TARGETS_ERROR":
					// Positive retries the load and Dismiss closes through DialogHelper.
					if (whichButton.equals(DialogAction.Positive.INSTANCE)) {
						SignUpConsultActions presenter = getPresenter();

						presenter.onRetryLoadTargets();
						return;
					} else if (whichButton.equals(DialogAction.Dismiss.INSTANCE)) {
						DialogHelper.dismissDialog(this);
						return;
					}
					// Any other button on this dialog is ignored and does not reach super.
					return;
				case "DLG_SIGN_UP_ERROR":
					if (whichButton.equals(DialogAction.Dismiss.INSTANCE)) {
						DialogHelper.dismissDialog(this);
					} else {
						// Any button other than Dismiss on the sign-up error is treated as
						// impossible and throws UnexpectedStateException.
						throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
					}
					return;
			}
		}
		super.onDialogAction(dialogFragment, whichButton);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// Listeners are attached after super restores view state, so values the framework restores
		// into the widgets do not reach the presenter as user edits.
		super.onViewStateRestored(savedInstanceState);
		FragmentExtensionsKt.setActionBarTitle(this, R.string.sign_up_consult_title);

		MiroTecBinding binding = getBinding();

		// Kotlin Function1 callback; it has to return Unit.INSTANCE.
		binding.connectTypeView.setOnCheckedChangeListener(new Function1<ConsultMode, Unit>() {
			@Override
			public Unit invoke(ConsultMode it) {
				SignUpConsultActions presenter = getPresenter();

				presenter.onConnectTypeChanged(it);
				return Unit.INSTANCE;
			}
		});

		// checkedId is the checked radio button's view id, or -1 when the selection is cleared,
		// and is forwarded as is.
		binding.targetsView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup group, int checkedId) {
				SignUpConsultActions presenter = getPresenter();

				presenter.onTargetSelected(checkedId);
			}
		});

		TextInputLayout commentLayout = binding.commentView.getBinding().passwordLayout;
		TextView editText = commentLayout.getEditText();
		// getEditText returns null when the layout holds no EditText, and then comment changes are
		// never reported.
		if (editText != null) {
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					SignUpConsultActions presenter = getPresenter();
					String text = String.valueOf(s);

					// Sends the whole current text after every change, not just the edited part.
					presenter.onCommentChanged(text);
				}
			});
		}

		binding.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				SignUpConsultActions presenter = getPresenter();

				presenter.onSignUpClick();
			}
		});

		binding.filesView.setOnAttachFileClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				SignUpConsultActions presenter = getPresenter();

				// 961 must match the request code checked in onActivityResult, or picked files are
				// ignored.
				presenter.onAttachFile(961);
			}
		});
	}

	/**
	 * Created on first access from the service locator and reused for as long as this fragment
	 * lives.
	 */
	public final Lazy<DateFormatter> dateFormatter = LazyKt.lazy(DateFormatterProvider.INSTANCE);

	/**
	 * Stateless factory for the lazy field. It asks the container afresh each time it runs, but
	 * the Lazy runs it only once per fragment unless it throws.
	 */
	public static final class DateFormatterProvider extends Lambda<DateFormatter> implements Function0<DateFormatter> {

		public static final DateFormatterProvider INSTANCE = new DateFormatterProvider();

		public DateFormatterProvider() {
			super(0);
		}

		@Override
		public DateFormatter invoke() {
			ServiceLocator diContainer = App.getDiContainer();

			// The container's createAppNotifier supplies the DateFormatter.
			return diContainer.createAppNotifier();
		}
	}

	/**
	 * Maps the fragment's root view to a MiroTecBinding by looking up each required child view.
	 */
	public static final class ViewBinder extends Lambda<MiroTecBinding> implements Function1<View, MiroTecBinding> {

		public static final ViewBinder BINDER = new ViewBinder();

		@Override
		public MiroTecBinding invoke(View p1) {
			return bind((View)p1);
		}

		public ViewBinder() {
			// Arity 1 matches the single View parameter of invoke.
			super(1);
		}

		public final MiroTecBinding bind(View p1) {
            // id is set before each lookup, so when one fails it holds the id of the first missing
            // view.
            int id = R.id.buttonSignUpConsultSignUp;
            MaterialButton buttonSignUpConsultSignUp = p1.findViewById(R.id.buttonSignUpConsultSignUp);
			if (buttonSignUpConsultSignUp != null) {
                id = R.id.connectTypeSignUpConsult;
                ConnectType connectTypeSignUpConsult = p1.findViewById(R.id.connectTypeSignUpConsult);
				if (connectTypeSignUpConsult != null) {
                    id = R.id.consultCommentSignUpConsult;
                    ConsultComment consultCommentSignUpConsult = p1.findViewById(R.id.consultCommentSignUpConsult);
					if (consultCommentSignUpConsult != null) {
                        id = R.id.consultFilesSignUpConsult;
                        ConsultFiles consultFilesSignUpConsult = p1.findViewById(R.id.consultFilesSignUpConsult);
						if (consultFilesSignUpConsult != null) {
                            id = R.id.consultTargetsSignUpConsult;
                            ConsultTargets consultTargetsSignUpConsult = p1.findViewById(R.id.consultTargetsSignUpConsult);
							if (consultTargetsSignUpConsult != null) {
                                id = R.id.groupSignUpConsultErrorInDate;
                                Group groupSignUpConsultErrorInDate = p1.findViewById(R.id.groupSignUpConsultErrorInDate);
								if (groupSignUpConsultErrorInDate != null) {
                                    id = R.id.groupSignUpConsultErrorInHeader;
                                    Group groupSignUpConsultErrorInHeader = p1.findViewById(R.id.groupSignUpConsultErrorInHeader);
									if (groupSignUpConsultErrorInHeader != null) {
                                        id = R.id.imageViewSignUpConsultDoctor;
                                        ImageView imageViewSignUpConsultDoctor = p1.findViewById(R.id.imageViewSignUpConsultDoctor);
										if (imageViewSignUpConsultDoctor != null) {
                                            id = R.id.imageViewSignUpConsultErrorInDate;
                                            ImageView imageViewSignUpConsultErrorInDate = p1.findViewById(R.id.imageViewSignUpConsultErrorInDate);
											if (imageViewSignUpConsultErrorInDate != null) {
                                                id = R.id.imageViewSignUpConsultErrorInHeader;
                                                ImageView imageViewSignUpConsultErrorInHeader = p1.findViewById(R.id.imageViewSignUpConsultErrorInHeader);
												if (imageViewSignUpConsultErrorInHeader != null) {
                                                    id = R.id.progressBarSignUpConsult;
                                                    ProgressBar progressBarSignUpConsult = p1.findViewById(R.id.progressBarSignUpConsult);
													if (progressBarSignUpConsult != null) {
                                                        // Casts the root itself, which throws
                                                        // ClassCastException if the layout root is not a
                                                        // NestedScrollView.
                                                        NestedScrollView nestedScrollView = (NestedScrollView)p1;
                                                        id = R.id.textViewSignUpConsultDate;
                                                        TextView textViewSignUpConsultDate = p1.findViewById(R.id.textViewSignUpConsultDate);
														if (textViewSignUpConsultDate != null) {
                                                            id = R.id.textViewSignUpConsultDoctorName;
                                                            TextView textViewSignUpConsultDoctorName = p1.findViewById(R.id.textViewSignUpConsultDoctorName);
															if (textViewSignUpConsultDoctorName != null) {
                                                                id = R.id.textViewSignUpConsultDoctorSpecialization;
                                                                TextView textViewSignUpConsultDoctorSpecialization = p1.findViewById(R.id.textViewSignUpConsultDoctorSpecialization);
																if (textViewSignUpConsultDoctorSpecialization != null) {
                                                                    id = R.id.textViewSignUpConsultErrorInDate;
                                                                    TextView textViewSignUpConsultErrorInDate = p1.findViewById(R.id.textViewSignUpConsultErrorInDate);
																	if (textViewSignUpConsultErrorInDate != null) {
                                                                        id = R.id.textViewSignUpConsultErrorInHeader;
                                                                        TextView textViewSignUpConsultErrorInHeader = p1.findViewById(R.id.textViewSignUpConsultErrorInHeader);
																		if (textViewSignUpConsultErrorInHeader != null) {
                                                                            id = R.id.textViewSignUpConsultTime;
                                                                            TextView textViewSignUpConsultTime = p1.findViewById(R.id.textViewSignUpConsultTime);
																			if (textViewSignUpConsultTime != null) {
                                                                                id = R.id.viewSignUpConsultConnectTypeDivider;
                                                                                View viewSignUpConsultConnectTypeDivider = p1.findViewById(R.id.viewSignUpConsultConnectTypeDivider);
																				if (viewSignUpConsultConnectTypeDivider != null) {
                                                                                    id = R.id.viewSignUpConsultFilesDivider;
                                                                                    View viewSignUpConsultFilesDivider = p1.findViewById(R.id.viewSignUpConsultFilesDivider);
																					if (viewSignUpConsultFilesDivider != null) {
                                                                                        id = R.id.viewSignUpConsultTargetDivider;
                                                                                        View viewSignUpConsultTargetDivider = p1.findViewById(R.id.viewSignUpConsultTargetDivider);
																						if (viewSignUpConsultTargetDivider != null) {
                                                                                            id = R.id.viewSignUpConsultTimeDivider;
                                                                                            View viewSignUpConsultTimeDivider = p1.findViewById(R.id.viewSignUpConsultTimeDivider);
																							if (viewSignUpConsultTimeDivider != null) {
																								// Argument order must match MiroTecBinding's
																								// constructor. nestedScrollView fills both the root
																								// slot and the scroll view slot.
																								return new MiroTecBinding(nestedScrollView, buttonSignUpConsultSignUp, connectTypeSignUpConsult, consultCommentSignUpConsult, consultFilesSignUpConsult, consultTargetsSignUpConsult, groupSignUpConsultErrorInDate, groupSignUpConsultErrorInHeader, imageViewSignUpConsultDoctor, imageViewSignUpConsultErrorInDate, imageViewSignUpConsultErrorInHeader, progressBarSignUpConsult, nestedScrollView, textViewSignUpConsultDate, textViewSignUpConsultDoctorName, textViewSignUpConsultDoctorSpecialization, textViewSignUpConsultErrorInDate, textViewSignUpConsultErrorInHeader, textViewSignUpConsultTime, viewSignUpConsultConnectTypeDivider, viewSignUpConsultFilesDivider, viewSignUpConsultTargetDivider, viewSignUpConsultTimeDivider);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null. id still holds that view's id and is
            // turned into its resource name for the message.
            String missingId = p1.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
	}

	// The view binding of BaseFragment, as the Kotlin property was read.
	private MiroTecBinding getBinding() {
		// Every SignUpView method above reaches its views through this accessor.
		return binding;
	}
}
