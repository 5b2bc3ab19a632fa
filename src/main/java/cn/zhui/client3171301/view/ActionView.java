/*
 * Builds and runs a form whose fields and buttons are defined by the server. setup stores the
 * activity, action and group, installs this view as the activity's result, state-saving and resume
 * handler, and posts an ActionViewBuilder that adds views through addSourceView. Field views
 * collect in formFields, check choices in selections, and chosen media in photoUri and fileUri.
 * performAction reads these back through valueOf, validates them, and uploads on a worker thread.
 * Choice lists appear as a dialog whose "more" entry pages further through loadTask. Worker
 * results always return to the UI through handler.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionBarLayout;
import unnamed.ActionDialogClickListener;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionResultCallback;
import unnamed.ActionViewBuilder;
import unnamed.ActivityResultListener;
import unnamed.CameraCaptureClickListener;
import unnamed.CataOption;
import unnamed.CharCountWatcher;
import unnamed.CheckBoxLayout;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.CatalogSpinnerListener;
import unnamed.CommentInputLayout;
import unnamed.FileChooserClickListener;
import unnamed.FirstActionClickListener;
import unnamed.FormField;
import unnamed.FormFile;
import unnamed.FormStateSaver;
import unnamed.HttpClient;
import unnamed.IgnoreEditorActionListener;
import unnamed.ImagePreviewClickListener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.OrderApi;
import unnamed.SelectionCheckedListener;
import unnamed.SourceItem;
import unnamed.TextPair;

import java.io.File;
import java.util.ArrayList;

/**
 * 服务器定义的业务表单：字段、选项、照片、文件和按钮
 */
public class ActionView extends ScrollView {
	/**
	 * Created on the thread that builds the view, and used to bring worker-thread results back to
	 * it.
	 */
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem action;
	private ActionGroup group;
	private LinearLayout container;
	/**
	 * loaded and the pending result fields are only stored here; other classes read and write them
	 * through the static accessors.
	 */
	private boolean loaded;
	private boolean resultPending;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	private Uri fileUri;
	private Uri photoUri;
	private View fileChooseView;
	private View fileInfoView;
	private TextView fileNameView;
	/**
	 * Its members stay null when the form has no photo field, and handleActivityResult checks for
	 * that. A later photo field overwrites the views of an earlier one.
	 */
	private PhotoViews photoViews = new PhotoViews();
	/**
	 * Every field created by addSourceView, in creation order. Used to find parent spinners,
	 * restore saved state and read values.
	 */
	private ArrayList<FormField> formFields = new ArrayList<FormField>();
	/**
	 * (name, value) pairs for check fields, changed from outside through getSelections. valueOf
	 * and hasSelection use the first pair with a matching name.
	 */
	private ArrayList<TextPair> selections = new ArrayList<TextPair>();
	private LoadingDialog progressDialog;
	/**
	 * The last page already fetched. loadTask requests page + 1 and increments only on success, so
	 * a failed load can request the same page again.
	 */
	private int page = 1;
	/**
	 * Makes the network call on whatever thread runs it, then posts the outcome through handler so
	 * the dialog and group are touched only on the handler's thread.
	 */
	private Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			ActionGroup more = null;
			try {
				more = OrderApi.loadAction(activity, action.zid, action.actionId, action.sourceId,
						action.actionParam + "&CurrentPage=" + (page + 1), action, false);
			} catch (Exception e) {
				OrderApi.logError("ActionView", "load more", e);
			}
			final ActionGroup result = more;
			handler.post(new Runnable() {
				@Override
				public void run() {
					progressDialog.dismiss();
					// On a null or failed result, the progress dialog is closed, an error is
					// shown, and page and the group are left unchanged.
					if (result == null || !result.status.success) {
						ActionDispatcher.showError(activity, result == null ? activity.getString(R.string.http_request_fail)
								: result.status.message, result == null ? null : result.status);
						return;
					}
					page++;
					// New actions are appended to the existing list and noRetry is replaced. The
					// dialog is then rebuilt with every item fetched so far.
					group.status.actions.addAll(result.status.actions);
					group.status.noRetry = result.status.noRetry;
					showChoices();
				}
			});
		}
	};

	public static final class PhotoViews {
		public ImageView imageView;
		public View removeButton;
	}

	public ActionView(Context context) {
		super(context);
		// The vertical container is the ScrollView's single child, and every form row goes into
		// it.
		this.container = new LinearLayout(context);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setPadding(20, 20, 20, 20);
		addView(this.container);
	}

	/**
	 * Must be called before the form is used, since every other path reads activity, action, group
	 * or progressDialog. The builder is posted, so fields are added on a later pass of the
	 * handler's queue, after setup returns. shareType is not used here.
	 */
	public void setup(BaseActivity activity, ActionItem action, ActionGroup group, int shareType) {
		this.activity = activity;
		this.action = action;
		this.group = group;
		this.progressDialog = LoadingDialog.create(activity);
		activity.resultHandler = new ActivityResultListener(this);
		activity.saveState = new FormStateSaver(this);
		activity.resumeCallback = new ActionResultCallback(this, group);
		this.handler.post(new ActionViewBuilder(this));
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionGroup getActionGroup(ActionView view) {
		return view.group;
	}

	public static ActionItem getAction(ActionView view) {
		return view.action;
	}

	public static ViewGroup getContainer(ActionView view) {
		return view.container;
	}

	/**
	 * Adds an optional label, marked " *" when required, and one input for item.type. "check"
	 * gives a column of check boxes, "select" a spinner of option texts, and "comment" a text box
	 * with a counter and a button. "photo" and "file" give an action bar with a clear button,
	 * "image" a tappable image, and any other type a plain EditText. The input is wrapped in a
	 * FormField and stored in formFields.
	 */
	public static void addSourceView(ActionView view, ViewGroup container, SourceItem item, int index) {
		Context context = view.activity;
		if (item.title != null) {
			TextView label = new TextView(context);
			label.setText(item.required ? item.title + " *" : item.title);
			container.addView(label);
		}
		View field;
		View row = null;
		if ("check".equals(item.type)) {
			LinearLayout box = new LinearLayout(context);
			box.setOrientation(LinearLayout.VERTICAL);
			for (CataOption option : item.options) {
				CheckBoxLayout checkRow = new CheckBoxLayout(view, context);
				checkRow.checkBox.setText(option.text);
				checkRow.checkBox.setTag(option);
				// Every box of one item shares the same SourceItem in its listener. The box's own
				// CataOption is reachable through its tag.
				checkRow.checkBox.setOnCheckedChangeListener(new SelectionCheckedListener(view, item));
				box.addView(checkRow);
			}
			field = box;
		} else if ("select".equals(item.type)) {
			Spinner spinner = new Spinner(context);
			ArrayList<String> texts = new ArrayList<String>();
			for (CataOption option : item.options) {
				texts.add(option.text);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textview, texts);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(adapter);
			field = spinner;
		} else if ("comment".equals(item.type)) {
			CommentInputLayout comment = new CommentInputLayout(view, context);
			comment.editText.setText(item.value);
			comment.editText.addTextChangedListener(new CharCountWatcher(view, comment));
			comment.editText.setOnEditorActionListener(new IgnoreEditorActionListener(view));
			// The comment button takes the title of the group's first action and is hidden when
			// the group has no actions.
			if (view.group.actions.size() > 0) {
				comment.button.setText(view.group.actions.get(0).title);
				comment.button.setOnClickListener(new FirstActionClickListener(view, view.group));
			} else {
				comment.button.setVisibility(View.GONE);
			}
			// The thumbnail is hidden when the item has no imageUrl.
			if (item.imageUrl != null) {
				view.activity.imageLoader.loadImage(context, item.imageUrl, comment.imageView, 120, 120, null, 0);
				comment.imageView.setOnClickListener(new ActionImageClickListener(view, item));
			} else {
				comment.imageView.setVisibility(View.GONE);
			}
			field = comment.editText;
			row = comment;
		} else if ("photo".equals(item.type) || "file".equals(item.type)) {
			ActionBarLayout bar = new ActionBarLayout(view, context);
			Button clear = new Button(context);
			clear.setText(R.string.form_clear);
			RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(-2, -2);
			right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			bar.rightPanel.addView(clear, right);
			if ("photo".equals(item.type)) {
				bar.actionButton.setText(R.string.form_camera);
				bar.actionButton.setOnClickListener(new CameraCaptureClickListener(view));
				clear.setOnClickListener(new ClearPhotoClickListener(view));
				// The clear button stays hidden until handleActivityResult receives a camera
				// picture.
				clear.setVisibility(View.GONE);
				view.photoViews.imageView = bar.iconView;
				view.photoViews.removeButton = clear;
			} else {
				bar.actionButton.setText(R.string.choose_file);
				bar.actionButton.setOnClickListener(new FileChooserClickListener(view));
				clear.setOnClickListener(new ClearImageClickListener(view));
				// For a file field, the whole right panel is hidden until a file is chosen. Its
				// clear button also serves as the file-name label.
				bar.rightPanel.setVisibility(View.GONE);
				view.fileChooseView = bar.leftPanel;
				view.fileInfoView = bar.rightPanel;
				view.fileNameView = clear;
			}
			field = bar;
		} else if ("image".equals(item.type)) {
			ImageView image = new ImageView(context);
			view.activity.imageLoader.loadImage(context, item.imageUrl, image, 300, 300, null, 0);
			image.setOnClickListener(new ImagePreviewClickListener(view, item));
			field = image;
		} else {
			EditText edit = new EditText(context);
			edit.setText(item.value);
			edit.setOnEditorActionListener(new IgnoreEditorActionListener(view));
			field = edit;
		}
		FormField formField = new FormField(field, item);
		// Only fields already in formFields are searched, so a parent must come before its child.
		// Every earlier spinner with that name gets a listener that drives this field, and
		// non-spinner matches are ignored.
		if (item.parentName != null) {
			for (FormField parent : view.formFields) {
				if (item.parentName.equals(parent.definition.name) && parent.view instanceof Spinner) {
					((Spinner) parent.view).setOnItemSelectedListener(new CatalogSpinnerListener(view, formField, parent));
				}
			}
		}
		view.formFields.add(formField);
		// For a comment, the whole row is shown, but the FormField keeps only the edit text so
		// valueOf reads its text.
		container.addView(row != null ? row : field);
	}

	/**
	 * Both container and group are ignored; the dialog is always built from this view's own group.
	 */
	public static void addGroupView(ActionView view, ViewGroup container, ActionGroup group) {
		view.showChoices();
	}

	/**
	 * Entries are the action titles, then "more" unless noRetry is set, then "close" last. For
	 * example, three actions with noRetry false give five entries: indices 0 to 2 are actions, 3
	 * is "more" and 4 is "close". The listener receives both the status and this exact array, so
	 * it can match indices to entries.
	 */
	private void showChoices() {
		LoadResult status = this.group.status;
		ArrayList<CharSequence> options = new ArrayList<CharSequence>();
		for (ActionItem item : status.actions) {
			options.add(item.title);
		}
		if (!status.noRetry) {
			options.add(this.activity.getString(R.string.form_more));
		}
		options.add(this.activity.getString(R.string.close));
		CharSequence[] array = options.toArray(new CharSequence[0]);
		new AlertDialog.Builder(this.activity).setTitle(this.group.header)
				.setItems(array, new ActionDialogClickListener(this, status, array)).show();
	}

	/**
	 * 恢复旋转前保存的字段内容
	 */
	public static void onSourcesAdded(ActionView view) {
		// Runs only when the activity kept a saved bundle, and should run after the fields exist.
		// Values are matched by field name: EditTexts get a string, Spinners a position. Fields
		// missing from the bundle are left alone.
		if (view.activity.savedState == null) {
			return;
		}
		for (FormField field : view.formFields) {
			String name = field.definition.name;
			if (!view.activity.savedState.containsKey(name)) {
				continue;
			}
			if (field.view instanceof EditText) {
				((EditText) field.view).setText(view.activity.savedState.getString(name));
			} else if (field.view instanceof Spinner) {
				((Spinner) field.view).setSelection(view.activity.savedState.getInt(name));
			}
		}
	}

	/**
	 * 检查必填字段，收集表单的值并提交
	 */
	public static void performAction(final ActionView view, Context context, final ActionItem action,
			final ArrayList<SourceItem> sources) {
		// Each source with a value adds "&name=value" with the value percent-encoded, so "qty"
		// with "2 kg" becomes "&qty=2%20kg". The first required field whose value is empty shows a
		// toast and stops everything before any request. A source whose valueOf is null is skipped
		// even if it is required.
		final StringBuilder params = new StringBuilder();
		for (SourceItem item : sources) {
			String value = view.valueOf(item);
			if (value == null) {
				continue;
			}
			if (item.required && value.length() == 0) {
				Toast.makeText(context, context.getString(R.string.form_required, item.title), Toast.LENGTH_SHORT).show();
				return;
			}
			params.append('&').append(item.name).append('=').append(Uri.encode(value));
		}
		view.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				LoadResult status = null;
				try {
					ArrayList<FormFile> files = new ArrayList<FormFile>();
					for (SourceItem item : sources) {
						// Each photo or file source with a chosen uri is read fully into memory.
						// It is attached under the item name with the uri's last path segment as
						// the file name, typed image/jpeg for photos and application/octet-stream
						// for files.
						Uri uri = "photo".equals(item.type) ? view.photoUri : "file".equals(item.type) ? view.fileUri : null;
						if (uri != null) {
							files.add(new FormFile(uri.getLastPathSegment(), HttpClient.readAll(view.activity.getContentResolver().openInputStream(uri)),
									item.name, "photo".equals(item.type) ? "image/jpeg" : "application/octet-stream"));
						}
					}
					status = OrderApi.submitAction(view.activity, action, params.toString(), files.toArray(new FormFile[0]));
				} catch (Exception e) {
					OrderApi.logError("ActionView", "submit", e);
				}
				final LoadResult result = status;
				view.handler.post(new Runnable() {
					@Override
					public void run() {
						view.progressDialog.dismiss();
						if (result == null) {
							ActionDispatcher.showError(view.activity, view.activity.getString(R.string.http_request_fail), null);
						} else if (!result.success) {
							ActionDispatcher.showError(view.activity, result.message, result);
						} else {
							Toast.makeText(view.activity, result.message, Toast.LENGTH_LONG).show();
							view.activity.finish();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * A "check" source returns the value of its first selection pair, or "" if there is none.
	 * "photo" and "file" return the chosen uri's last path segment, or "". Any other source is
	 * matched to its field by identity, not by name: an EditText gives its text, and a Spinner
	 * gives the value of the option at the selected position, or "" if the position is out of
	 * range. null means no matching text or spinner field, for example an "image" field backed by
	 * an ImageView.
	 */
	private String valueOf(SourceItem item) {
		if ("check".equals(item.type)) {
			for (TextPair pair : this.selections) {
				if (pair.first.equals(item.name)) {
					return pair.second;
				}
			}
			return "";
		}
		if ("photo".equals(item.type)) {
			return this.photoUri == null ? "" : this.photoUri.getLastPathSegment();
		}
		if ("file".equals(item.type)) {
			return this.fileUri == null ? "" : this.fileUri.getLastPathSegment();
		}
		for (FormField field : this.formFields) {
			if (field.definition == item && field.view instanceof EditText) {
				return ((EditText) field.view).getText().toString();
			}
			if (field.definition == item && field.view instanceof Spinner) {
				int position = ((Spinner) field.view).getSelectedItemPosition();
				return position < 0 || position >= field.options.size() ? "" : ((CataOption) field.options.get(position)).value;
			}
		}
		return null;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is treated as a camera result when a photo field exists. The picture is
		// read from the fixed file camera.jpg under the app's external files path, shown in the
		// preview, and the clear button is revealed.
		if (requestCode == 1 && this.photoViews.imageView != null) {
			File file = new File(Environment.getExternalStorageDirectory(), "Android/data/"
					+ this.activity.getPackageName() + "/files/camera.jpg");
			this.photoUri = Uri.fromFile(file);
			this.photoViews.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			this.photoViews.removeButton.setVisibility(View.VISIBLE);
		} else if (requestCode == 3 && this.fileInfoView != null && data != null) {
			setFileUri(this, data.getData());
			this.fileNameView.setText(this.fileUri.getLastPathSegment() + " " + this.activity.getString(R.string.form_clear));
			this.fileChooseView.setVisibility(View.GONE);
			this.fileInfoView.setVisibility(View.VISIBLE);
		}
	}

	public static LoadingDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(ActionView view) {
		return view.loadTask;
	}

	public static boolean isLoaded(ActionView view) {
		return view.loaded;
	}

	public static void setLoaded(ActionView view, boolean loaded) {
		view.loaded = loaded;
	}

	public static boolean isResultPending(ActionView view) {
		return view.resultPending;
	}

	public static void setResultPending(ActionView view, boolean pending) {
		view.resultPending = pending;
	}

	public static int getPendingRequestCode(ActionView view) {
		return view.pendingRequestCode;
	}

	public static void setPendingRequestCode(ActionView view, int code) {
		view.pendingRequestCode = code;
	}

	public static int getPendingResultCode(ActionView view) {
		return view.pendingResultCode;
	}

	public static void setPendingResultCode(ActionView view, int code) {
		view.pendingResultCode = code;
	}

	public static Intent getPendingData(ActionView view) {
		return view.pendingData;
	}

	public static void setPendingData(ActionView view, Intent data) {
		view.pendingData = data;
	}

	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}

	public static View getFileChooseView(ActionView view) {
		return view.fileChooseView;
	}

	public static View getFileInfoView(ActionView view) {
		return view.fileInfoView;
	}

	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}

	public static PhotoViews getPhotoViews(ActionView view) {
		return view.photoViews;
	}

	public static ArrayList<FormField> getFormFields(ActionView view) {
		return view.formFields;
	}

	public static ArrayList<TextPair> getSelections(ActionView view) {
		return view.selections;
	}

	/**
	 * True when any stored selection pair carries this name.
	 */
	public static boolean hasSelection(ActionView view, String name) {
		for (TextPair pair : view.selections) {
			if (pair.first.equals(name)) {
				return true;
			}
		}
		return false;
	}
}
