package com.app.impl5.carauction.data.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.app.careerprabhu.data.helper.SharedPrefsHelper;
import com.app.impl5.carauction.R;
import com.app.impl5.carauction.data.view_interface.AcceptBidInterface;
import com.app.impl5.carauction.data.view_interface.CheckWalletBalance;
import com.app.impl5.carauction.data.view_interface.CustomYesClick;
import com.app.impl5.carauction.data.view_interface.OkClick;
import com.app.impl5.carauction.data.view_interface.OnPayClick;
import com.app.impl5.carauction.data.view_interface.SaveOfferClick;
import com.app.impl5.carauction.data.view_interface.SubmitBidClick;
import com.app.impl5.carauction.data.view_interface.YesBtnClick;
import com.app.impl5.carauction.view.activity.LoginUsername;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

/**
 * The app's shared helpers: messages, toasts and the progress dialog, the dialogs of the car
 * screens (bid, offer, buy now, confirmations, payment), the picture and document choosers with
 * the camera file they fill, file and path helpers, and the money formats.
 * The listener, watcher and runnable classes of this package are the working parts of these
 * dialogs. Static fields and methods only: Kotlin callers use both the fields and their getters.
 */
public class Util {

    public static final int PICK_FROM_CAMERA = 1;
    public static final int SELECT_PICTURE = 2;
    public static final int SELECT_PDF = 3;

    /** Server dates and times, e.g. an auction's end "2024-05-01 18:30:00". */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The picture or document chooser on screen; its buttons dismiss it. */
    public static AlertDialog alertDialog;

    /** Where the camera writes the photo being taken (a FileProvider Uri), and its file path. */
    public static Uri fileUri;
    public static String imageFilePath = "";

    /** Main-thread handler that drives the bid dialog's countdown. */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /** The countdown now ticking on {@link #handler}, if any. */
    public static Runnable runnable;

    private static boolean okshanEnded;
    private static AlertDialog progressDialog;

    private static final String NO_INTERNET =
            "No internet connection. Please check your connection and try again.";

    public static Uri getFileUri() {
        return fileUri;
    }

    public static String getImageFilePath() {
        return imageFilePath;
    }

    public static void setOkshanEnded(boolean ended) {
        okshanEnded = ended;
    }

    // ---------------------------------------------------------------- messages

    /** A short-lived toast (about 2 s); any context, any thread. */
    public static void showToast(String msg, Context context) {
        if (context == null) {
            return;
        }
        runOnMain(new ShowToastRunnable(context, msg == null ? "" : msg));
    }

    /** A message dialog with one OK button; from an activity, else a toast. */
    public static void showMsgOnUI(final String msg, final Context context) {
        if (!(context instanceof Activity)) {
            showToast(msg, context);
            return;
        }
        final Activity activity = (Activity) context;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
                ((TextView) view.findViewById(R.id.txtDialogMsg)).setText(msg == null ? "" : msg);
                AlertDialog alert = new AlertDialog.Builder(activity).setView(view).create();
                view.findViewById(R.id.btnDialogOk).setOnClickListener(new MsgDismissListener(alert));
                alert.show();
            }
        });
    }

    public static void showError(Context context) {
        showMsgOnUI(NO_INTERNET, context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the one shared progress dialog (a request is running). */
    public static void showProgressDialog(Activity activity) {
        dismissDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        progressDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        progressDialog.show();
    }

    /** Closes the shared progress dialog, if one is showing. */
    public static void dismissDialog() {
        AlertDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity's window is already gone
                e.printStackTrace();
            }
        }
    }

    // ---------------------------------------------------------------- form checks

    /** True when the field is empty; then the user is told which field it is. */
    public static boolean checkEmpty(TextView editText, String label, Context context) {
        if (editText.getText().toString().trim().isEmpty()) {
            showToast(label + " cannot be empty.", context);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Shows the "+91" country code in front of a mobile number field. */
    public static void setPhoneDrawble(Context context, TextView editText) {
        Drawable prefix = new PrefixDrawable("+91", editText.getPaint());
        editText.setCompoundDrawables(prefix, null, null, null);
        editText.setCompoundDrawablePadding(
                (int) (8 * context.getResources().getDisplayMetrics().density));
    }

    // ---------------------------------------------------------------- money

    /** Indian digit grouping of a number given as text: "1234567" gives "12,34,567". */
    public static String stringParserCommafy(String value) {
        if (value == null) {
            return "";
        }
        String plain = value.trim().replace(",", "");
        BigDecimal number;
        try {
            number = new BigDecimal(plain);
        } catch (NumberFormatException e) {
            return value;
        }
        boolean negative = number.signum() < 0;
        BigDecimal abs = number.abs();
        // whole rupees without decimals, else paise to two places: "1200.5" gives "1,200.50"
        abs = abs.remainder(BigDecimal.ONE).signum() == 0 ? abs.setScale(0, RoundingMode.DOWN)
                : abs.setScale(2, RoundingMode.HALF_UP);
        String digits = abs.toPlainString();
        String fraction = "";
        int dot = digits.indexOf('.');
        if (dot >= 0) {
            fraction = digits.substring(dot);
            digits = digits.substring(0, dot);
        }
        StringBuilder out = new StringBuilder();
        int len = digits.length();
        if (len <= 3) {
            out.append(digits);
        } else {
            String head = digits.substring(0, len - 3);
            int first = head.length() % 2;
            if (first > 0) {
                out.append(head, 0, first).append(',');
            }
            for (int i = first; i < head.length(); i += 2) {
                out.append(head, i, i + 2).append(',');
            }
            out.append(digits.substring(len - 3));
        }
        return (negative ? "-" : "") + out + fraction;
    }

    public static double round(double value, int places, RoundingMode mode) {
        return BigDecimal.valueOf(value).setScale(places, mode).doubleValue();
    }

    /** Adds delta (may be negative, e.g. "-500") to the amount in the field; never below 0. */
    public static void addAmount(EditText editText, String delta) {
        BigDecimal current;
        try {
            String text = editText.getText().toString().trim().replace(",", "");
            current = text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            current = BigDecimal.ZERO;
        }
        BigDecimal sum = current.add(new BigDecimal(delta.trim()));
        if (sum.signum() < 0) {
            sum = BigDecimal.ZERO;
        }
        editText.setText(sum.stripTrailingZeros().toPlainString());
        editText.setSelection(editText.getText().length());
    }

    /** A bid must reach the minimum bid. */
    public static boolean checkMinBidAmount(long bid, long minBid, Context context) {
        if (bid < minBid) {
            showToast("Minimum bid for this car is ₹" + stringParserCommafy(String.valueOf(minBid)), context);
            return false;
        }
        return true;
    }

    /** A bid must be above the highest bid. */
    public static boolean checkValidAmount(double bid, double highestBid, Context context) {
        if (bid <= highestBid) {
            showToast("Bid amount should be greater than the highest bid (₹"
                    + stringParserCommafy(BigDecimal.valueOf(highestBid).toPlainString()) + ").", context);
            return false;
        }
        return true;
    }

    /** An offer needs the security deposit in the wallet and must reach the minimum offer. */
    public static boolean checkValidBalance(double security, double balance, long offer, long minOffer,
                                            Context context) {
        if (balance < security) {
            showToast("You do not have sufficient balance in your wallet. A security deposit of ₹"
                    + stringParserCommafy(BigDecimal.valueOf(security).toPlainString()) + " is needed.", context);
            return false;
        }
        if (offer < minOffer) {
            showToast("Minimum offer for this car is ₹" + stringParserCommafy(String.valueOf(minOffer)), context);
            return false;
        }
        return true;
    }

    /** Masks the last four characters, e.g. "MH12AB1234" gives "MH12ABXXXX". */
    public static String replaceLastFour(String text) {
        if (text == null) {
            return "";
        }
        int keep = Math.max(0, text.length() - 4);
        StringBuilder out = new StringBuilder(text.substring(0, keep));
        for (int i = keep; i < text.length(); i++) {
            out.append('X');
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- car dialogs

    /**
     * The bid dialog: time left (the bid button goes off at the end), the highest bid, the amount
     * with -step/+step and +1/+2/+3 steps, the amount in words, submit and cancel.
     */
    public static void showBidDialog(String endDateTime, String stepRate, String highestBid, String validPrice,
                                     Activity activity, SubmitBidClick submitBidClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bid, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        TextView txtTime = view.findViewById(R.id.txtBidTime);
        Button btnSubmit = view.findViewById(R.id.btnBidSubmit);
        EditText editAmount = view.findViewById(R.id.editBidAmount);
        TextView txtWords = view.findViewById(R.id.txtBidWords);
        TextView txtHighest = view.findViewById(R.id.txtBidHighest);

        if ("0".equals(highestBid)) {
            txtHighest.setText("Minimum bid: ₹" + stringParserCommafy(validPrice));
        } else {
            txtHighest.setText("Highest bid: ₹" + stringParserCommafy(highestBid));
        }
        editAmount.addTextChangedListener(new AmountInWordsWatcher(editAmount, txtWords));
        editAmount.setText(firstBid(stepRate, highestBid, validPrice));

        long step = parseLong(stepRate);
        ((Button) view.findViewById(R.id.btnBidStep1)).setText("+₹" + stringParserCommafy(String.valueOf(step)));
        ((Button) view.findViewById(R.id.btnBidStep2)).setText("+₹" + stringParserCommafy(String.valueOf(step * 2)));
        ((Button) view.findViewById(R.id.btnBidStep3)).setText("+₹" + stringParserCommafy(String.valueOf(step * 3)));
        view.findViewById(R.id.btnBidPlus).setOnClickListener(new BidAddListener(editAmount, stepRate));
        view.findViewById(R.id.btnBidMinus).setOnClickListener(new BidSubtractStepListener(editAmount, stepRate));
        view.findViewById(R.id.btnBidStep1).setOnClickListener(new BidFixedStepListener(editAmount, stepRate));
        view.findViewById(R.id.btnBidStep2).setOnClickListener(new BidDoubleStepListener(editAmount, stepRate));
        view.findViewById(R.id.btnBidStep3).setOnClickListener(new BidTripleStepListener(editAmount, stepRate));
        btnSubmit.setOnClickListener(new BidSubmitListener(editAmount, validPrice, highestBid, submitBidClick, dialog, activity));
        view.findViewById(R.id.btnBidCancel).setOnClickListener(new BidCancelListener(dialog));

        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        final Runnable countDown = new CountDownRunnable(endDateTime, txtTime, btnSubmit);
        runnable = countDown;
        // the countdown stops with its dialog, however it is closed
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(countDown);
            if (runnable == countDown) {
                runnable = null;
            }
        });
        dialog.show();
        handler.post(countDown);
    }

    /** The amount the bid dialog opens with: the minimum bid, or one step above the highest. */
    private static String firstBid(String stepRate, String highestBid, String validPrice) {
        try {
            if ("0".equals(highestBid)) {
                return BigDecimal.valueOf(round(Double.parseDouble(validPrice), 0, RoundingMode.UP))
                        .setScale(0, RoundingMode.UP).toPlainString();
            }
            return new BigDecimal(highestBid).add(new BigDecimal(stepRate))
                    .setScale(0, RoundingMode.UP).toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The offer dialog: the wallet and the security deposit (when showWallet), the minimum offer,
     * the amount and its words.
     */
    public static void makeOfferDialog(String walletBalance, String securityAmount, String validPrice, Context context,
                                       boolean showWallet, SaveOfferClick saveOfferClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_make_offer, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        TextView txtWallet = view.findViewById(R.id.txtOfferWallet);
        TextView txtSecurity = view.findViewById(R.id.txtOfferSecurity);
        if (showWallet) {
            txtWallet.setText("Wallet balance: ₹" + stringParserCommafy(walletBalance));
            txtSecurity.setText("Security deposit: ₹" + stringParserCommafy(securityAmount));
        } else {
            txtWallet.setVisibility(View.GONE);
            txtSecurity.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.txtOfferMin)).setText("Minimum offer: ₹" + stringParserCommafy(
                BigDecimal.valueOf(round(parseDouble(validPrice), 0, RoundingMode.UP)).toBigInteger().toString()));
        EditText editAmount = view.findViewById(R.id.editOfferAmount);
        editAmount.addTextChangedListener(new MakeOfferAmountWatcher(editAmount, (TextView) view.findViewById(R.id.txtOfferWords)));
        view.findViewById(R.id.btnOfferSave).setOnClickListener(new MakeOfferSaveClickListener(editAmount,
                securityAmount, walletBalance, validPrice, context, saveOfferClick, dialog));
        view.findViewById(R.id.btnOfferCancel).setOnClickListener(new MakeOfferCancelClickListener(dialog));
        dialog.show();
    }

    /** The edit-bid dialog: a new amount above the current bid. */
    public static void editBidDialog(String currentBid, Context context, SaveOfferClick saveOfferClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_bid, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        ((TextView) view.findViewById(R.id.txtEditBidCurrent)).setText("Current bid: ₹" + stringParserCommafy(currentBid));
        EditText editAmount = view.findViewById(R.id.editEditBidAmount);
        editAmount.addTextChangedListener(new EditBidAmountWatcher(editAmount, (TextView) view.findViewById(R.id.txtEditBidWords)));
        view.findViewById(R.id.btnEditBidSave).setOnClickListener(new EditBidSaveClickListener(editAmount, currentBid,
                saveOfferClick, dialog, context));
        view.findViewById(R.id.btnEditBidCancel).setOnClickListener(new EditBidCancelClickListener(dialog));
        dialog.show();
    }

    /**
     * Wallet check before joining an auction ("Join Okshan": yes goes on to okClick) or buying
     * a car (any other title: yes goes on to okClick, the activity's last question before it pays,
     * when the wallet holds the deposit).
     */
    public static void buyNowDialog(String title, String walletBalance, String securityAmount, Context context,
                                    OkClick okClick, CustomYesClick customYesClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_now, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        double wallet = parseDouble(walletBalance);
        double security = parseDouble(securityAmount);
        double remaining = wallet - security;
        ((TextView) view.findViewById(R.id.txtBuyTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtBuyWallet)).setText("Wallet balance: ₹" + stringParserCommafy(walletBalance));
        ((TextView) view.findViewById(R.id.txtBuySecurity)).setText("Security deposit: ₹" + stringParserCommafy(securityAmount));
        ((TextView) view.findViewById(R.id.txtBuyBalance)).setText("Balance after deposit: ₹"
                + stringParserCommafy(BigDecimal.valueOf(remaining).toPlainString()));
        if ("Join Okshan".equals(title)) {
            view.findViewById(R.id.btnBuyYes).setOnClickListener(new JoinOkshanYesClickListener(dialog, okClick));
            view.findViewById(R.id.btnBuyCancel).setOnClickListener(new JoinOkshanCancelClickListener(dialog));
        } else {
            view.findViewById(R.id.btnBuyYes).setOnClickListener(new BuyNowYesClickListener(remaining, dialog,
                    okClick::onSaveBtnClicked, context));
            view.findViewById(R.id.btnBuyCancel).setOnClickListener(new BuyNowCancelClickListener(dialog));
        }
        dialog.show();
    }

    /** First question of a purchase; yes goes on to the wallet check of the activity. */
    public static void AreYouSure(Activity activity) {
        AlertDialog dialog = confirmDialog(activity, "Are you sure you want to buy this car?");
        dialog.findViewById(R.id.btnConfirmYes).setOnClickListener(
                new CheckWalletConfirmListener((CheckWalletBalance) activity, dialog));
        dialog.findViewById(R.id.btnConfirmNo).setOnClickListener(new CustomDismissListener(dialog));
    }

    /** Yes/no question; yes calls customYesClick. */
    public static void showCustomDialog(Context context, String msg, CustomYesClick customYesClick,
                                        CheckWalletBalance checkWalletBalance) {
        AlertDialog dialog = confirmDialog(context, msg);
        dialog.findViewById(R.id.btnConfirmYes).setOnClickListener(v -> {
            dialog.dismiss();
            customYesClick.onCustomYesClick();
        });
        dialog.findViewById(R.id.btnConfirmNo).setOnClickListener(new CustomDismissListener(dialog));
    }

    /** Logout question; yes calls customYesClick. */
    public static void showCustomDialogLogout(Context context, String msg, CustomYesClick customYesClick,
                                              CheckWalletBalance checkWalletBalance) {
        AlertDialog dialog = confirmDialog(context, msg);
        dialog.findViewById(R.id.btnConfirmYes).setOnClickListener(new LogoutConfirmListener(customYesClick, dialog));
        dialog.findViewById(R.id.btnConfirmNo).setOnClickListener(new LogoutDismissListener(dialog));
    }

    /** Yes/no question; yes calls yesBtnClick. */
    public static void showMutualDialog(Context context, String msg, YesBtnClick yesBtnClick) {
        AlertDialog dialog = confirmDialog(context, msg);
        dialog.findViewById(R.id.btnConfirmYes).setOnClickListener(new MutualYesListener(yesBtnClick, dialog));
        dialog.findViewById(R.id.btnConfirmNo).setOnClickListener(new MutualDismissListener(dialog));
    }

    /** Accept-bid question; yes hands car and bid to acceptBidInterface. */
    public static void showAcceptBidDialog(Context context, String msg, AcceptBidInterface acceptBidInterface,
                                           String carId, String bidId) {
        AlertDialog dialog = confirmDialog(context, msg);
        dialog.findViewById(R.id.btnConfirmYes).setOnClickListener(
                new AcceptBidConfirmListener(acceptBidInterface, carId, bidId, dialog));
        dialog.findViewById(R.id.btnConfirmNo).setOnClickListener(new AcceptBidDismissListener(dialog));
    }

    private static AlertDialog confirmDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ((TextView) view.findViewById(R.id.txtConfirmMsg)).setText(msg);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        return dialog;
    }

    /** The wallet payment dialog: deposit or top-up, amount and remark. */
    public static void makePaymentDialog(Activity activity, OnPayClick onPayClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_payment, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        Ref.ObjectRef<String> type = new Ref.ObjectRef<>();
        type.element = "";
        ((RadioGroup) view.findViewById(R.id.radioPayType)).setOnCheckedChangeListener(new PaymentTypeChangeListener(type));
        view.findViewById(R.id.btnPaySubmit).setOnClickListener(new PaymentSubmitClickListener(type,
                (EditText) view.findViewById(R.id.editPayAmount), (EditText) view.findViewById(R.id.editPayRemark),
                activity, onPayClick, dialog));
        view.findViewById(R.id.btnPayCancel).setOnClickListener(new PaymentCancelClickListener(dialog));
        dialog.show();
    }

    /** What the final price of a car is made of. */
    public static void showPriceDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_price, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.btnPriceClose).setOnClickListener(new PriceDismissListener(dialog));
        dialog.show();
    }

    public static void transportChargesDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("Transport Charges")
                .setMessage(msg)
                .setPositiveButton("OK", TransportChargesDialogListener.INSTANCE)
                .show();
    }

    // ---------------------------------------------------------------- pictures and documents

    /** Chooser: camera or gallery; the result comes back as PICK_FROM_CAMERA or SELECT_PICTURE. */
    public static void showImageAlertDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_image_chooser, null);
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        ImageAlertDialogListener listener = new ImageAlertDialogListener(activity);
        view.findViewById(R.id.btnChooseCamera).setOnClickListener(new AlertPositiveListener(listener));
        view.findViewById(R.id.btnChooseGallery).setOnClickListener(new AlertNegativeListener(listener));
        alertDialog.show();
    }

    /** Chooser: camera, gallery or a PDF (PICK_FROM_CAMERA, SELECT_PICTURE, SELECT_PDF). */
    public static void showAllAlertDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_all_chooser, null);
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        AllDialogListener listener = new AllDialogListener(activity);
        view.findViewById(R.id.btnChooseCamera).setOnClickListener(new AllDialogPositiveClickListener(listener));
        view.findViewById(R.id.btnChooseGallery).setOnClickListener(new AllDialogNegativeClickListener(listener));
        view.findViewById(R.id.btnChoosePdf).setOnClickListener(new AllDialogPdfClickListener(listener));
        alertDialog.show();
    }

    /** A new empty JPEG for the camera to write into; its path goes to imageFilePath. */
    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File image = File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /** The file path behind a Uri: its own path, the media store's, or a copy in the cache. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (RuntimeException e) {
            // a provider without a data column: copied below
        }
        try {
            return getFile(context, uri).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies what a Uri holds into a file of the cache dir, under its display name. */
    public static File getFile(Context context, Uri uri) throws IOException {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                    name = name != null ? new File(name).getName() : null;
                }
            }
        } catch (RuntimeException e) {
            // no display name: the last path segment is used
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName()
                    : "file_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Size of a file in MB as text, e.g. "1.25". */
    public static String getFileSize(File file) {
        double mb = file.length() / (1024.0 * 1024.0);
        return String.format(Locale.US, "%.2f", mb);
    }

    /**
     * A scaled-down JPEG copy (longest side at most 1280 px) of an image file, in the cache dir;
     * the file itself when it cannot be decoded.
     */
    public static File saveBitmapToFile(Context context, File file) {
        try {
            Bitmap bitmap = decodeScaled(file, 1280);
            if (bitmap == null) {
                return file;
            }
            File dir = new File(context.getCacheDir(), "scaled");
            if (!dir.exists() && !dir.mkdirs()) {
                return file;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            }
            return out;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return file;
        }
    }

    /** Shows an image file (scaled down), with round corners when rounded. */
    public static void setLocalImage(ImageView imageView, File file, boolean rounded) {
        Bitmap bitmap = decodeScaled(file, 720);
        if (bitmap == null) {
            return;
        }
        if (rounded) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decodeScaled(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (bounds.outWidth / sample > maxSide || bounds.outHeight / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Full URL of an uploaded file: a server-relative name gets the uploads address in front. */
    public static String setImagePath(String path) {
        if (path == null || path.trim().isEmpty()) {
            return "";
        }
        String trimmed = path.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed;
        }
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        Context app = com.app.impl5.carauction.AppController.getInstance();
        String base = app != null ? app.getString(R.string.image_url) : "";
        return base + trimmed;
    }

    /** Shows a server image full screen; a tap closes it. */
    public static void zoomImage(String path, ImageLoader imageLoader, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zoom_image, null);
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                .setView(view).create();
        ImageView image = view.findViewById(R.id.imgZoom);
        image.setOnClickListener(new ZoomImageClickListener(dialog));
        view.findViewById(R.id.btnZoomClose).setOnClickListener(new ZoomImageClickListener(dialog));
        dialog.show();
        imageLoader.displayImage(setImagePath(path), image);
    }

    // ---------------------------------------------------------------- screens

    /**
     * A date picker that writes "yyyy-MM-dd" into the field. mode "mincurrent": no date before
     * today; "current": no date after today; anything else: no limit.
     */
    public static void selectDate(EditText editText, Context context, String mode) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(context, new DatePickedListener(editText),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if ("mincurrent".equals(mode)) {
            picker.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        } else if ("current".equals(mode)) {
            picker.getDatePicker().setMaxDate(now.getTimeInMillis());
        }
        picker.show();
    }

    /** Scrolling the list hides the keyboard and takes the focus off the field being edited. */
    public static void clearFocus(RecyclerView recyclerView, Activity activity) {
        recyclerView.addOnScrollListener(new ClearFocusScrollListener(activity));
    }

    /** Ends the session: prefs cleared, car alerts of the state stopped, back to the login screen. */
    public static void logout(Activity activity, SharedPrefsHelper sharedPrefsHelper) {
        Integer stateId = sharedPrefsHelper.get("state_id", 0);
        sharedPrefsHelper.removeAllData();
        FirebaseMessaging.getInstance()
                .unsubscribeFromTopic(activity.getString(R.string.okshanStateCode) + stateId)
                .addOnCompleteListener(new LogoutCompleteListener(activity.getApplicationContext()));
        Intent intent = new Intent(activity, LoginUsername.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Back from a form screen: the screen closes. */
    public static void setFinish(Activity activity) {
        activity.finish();
    }

    /** The app's versionName, "" if it has none. */
    public static String getBuildVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Folder for the app's downloads: its external files dir, else its files dir. */
    public static String getRootDirPath(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    // ---------------------------------------------------------------- internals

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    private static long parseLong(String text) {
        try {
            return new BigDecimal(text.trim()).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Draws a short text (the country code) as a field's leading drawable. */
    private static final class PrefixDrawable extends Drawable {
        private final String text;
        private final Paint paint;

        PrefixDrawable(String text, Paint fieldPaint) {
            this.text = text;
            this.paint = new Paint(fieldPaint);
            this.paint.setTextAlign(Paint.Align.LEFT);
            setBounds(0, 0, (int) Math.ceil(paint.measureText(text)), (int) Math.ceil(paint.getTextSize()));
        }

        @Override
        public void draw(Canvas canvas) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = getBounds().centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, 0, baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
