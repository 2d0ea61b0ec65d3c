/*
 * Collects static helpers that the app calls from many places: Parcel writers that lay out each
 * field as an id-and-length header followed by its payload, start-up of the maps bridge that fills
 * two static delegate fields, builders for localized alert dialogs, readers and writers of
 * language codes kept in the ApplicationState document, number and currency formatting, path
 * normalization, and argument, state and null checks. The Parcel writers share one pattern:
 * beginHeaderWithId reserves a length slot, the payload is written, and finishHeader patches the
 * slot, so those two calls must bracket every variable-length payload. Purchase-signature checks
 * go through verifySignature, which builds an RSA key with generatePublicKey and then calls
 * verify. The language helpers load the Languages and ApplicationState documents through
 * DocumentStore on each call.
 */
package app.billing.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import app.codec.Base64DecodingException;
import app.codec.Base64Util;
import adr.ui.DataScope;
import app.ui.dialog.CancelDialogClickListener;
import app.ui.dialog.DialogCallback;
import app.ui.dialog.OutcomeDialogClickListener;
import app.ui.dialog.RefreshDialogClickListener;
import app.core.services.Localizer;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.service.exception.ResourceNotFoundException;
import app.core.common.exception.PathException;
import app.core.common.config.ConfigStore;
import app.core.component.BundleComponent;
import app.client.android.framework.core.view.PageComponent;
import app.core.component.ComponentContext;
import app.client.android.framework.core.view.FieldComponent;
import app.core.component.ForEachComponent;
import app.core.component.ItemComponent;
import app.client.android.framework.core.view.FormSection;
import app.core.component.ResourceComponent;
import app.core.component.VariableComponent;
import app.core.component.exception.UnsupportedChildException;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBBundleDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBFieldDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBForEachDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPanelDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBVariableDefinition;
import com.melrevia.mobile.mobbl.core.configuration.resources.MBItemDefinition;
import com.melrevia.mobile.mobbl.core.configuration.resources.MBResourceDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The app's shared static helpers: Play-services parcel writing, the maps bridge set-up, dialogs,
 * language and number formatting, path and text helpers, argument and state checks, and logging.
 */
public class AppUtil
{
  /**
   * Set by initMaps on every successful call, replacing any earlier delegate.
   */
  public static com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate cameraUpdateFactory;
  /**
   * Set by initMaps only while still null, so the first delegate obtained is kept across later
   * calls.
   */
  public static map.model.bridge.IBitmapDescriptorFactoryDelegate bitmapDescriptorFactory;
  public static NumberKeyListener numberKeyListener;
  public static ConfigStore configStore;

  /**
   * Loads ApplicationState, writes the text "false" into the shouldShowDialog attribute of the
   * first RateThisApp element, and stores the document back so the change persists. setValue takes
   * the value first and the path second.
   */
  public static void resetRateDialogFlag()
  {
    MBDocument doc = DocumentStore.getInstance().loadDocument("ApplicationState");
    doc.setValue("false", "RateThisApp[0]/@shouldShowDialog");
    DocumentStore.getInstance().storeDocument(doc);
  }

  /**
   * Looks up the definition by id in the resource configuration and fetches its bytes using the
   * definition's URL, cacheable flag and time-to-live. An unknown id throws
   * ResourceNotFoundException rather than returning null.
   */
  public static byte[] loadResourceBytes(String resourceId)
  {
    MBResourceDefinition resDef = ImageResources.getInstance().resourceConfig.getResource(resourceId);

    if (resDef == null) {
      throw new ResourceNotFoundException(new StringBuilder().append("Resource for ID=").append(resourceId).append(" could not be found").toString());
    }

    return ImageResources.getInstance().getResourceBytes(resDef.getUrl(), resDef.getCacheable(), resDef.getTtl());
  }

  /**
   * A null or empty value returns null. Otherwise the text is parsed with Double.parseDouble, so
   * non-numeric text throws NumberFormatException. It is then formatted with the locale's symbols,
   * grouping by threes and exactly decimalPlaces fraction digits. Example with Locale.US and 2
   * places: "1234567.891" gives "1,234,567.89", and "0.5" gives "0.50", where the minimum of one
   * integer digit keeps the leading zero.
   */
  public static String formatNumber(Locale locale, String value, int decimalPlaces)
  {
    String formattedValue = null;
    if ((value != null) && (value.length() != 0)) {
      DecimalFormat decimalFormat = new DecimalFormat();
      decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
      decimalFormat.setMinimumIntegerDigits(1);
      decimalFormat.setMinimumFractionDigits(decimalPlaces);
      decimalFormat.setMaximumFractionDigits(decimalPlaces);
      decimalFormat.setGroupingUsed(true);
      decimalFormat.setGroupingSize(3);
      formattedValue = decimalFormat.format(Double.parseDouble(value));
    }
    return formattedValue;
  }

  /**
   * Maps a configuration definition to its component by testing its runtime type in a fixed order,
   * and panels become a FormSection with the trailing flag set to true. An unlisted type throws
   * UnsupportedChildException. The result is cast unchecked to T, so a caller expecting a
   * different component type gets ClassCastException where it uses the value.
   */
  public static <T extends PageComponent> T createComponent(MBDefinition child, MBDocument document, ComponentContext context)
  {
    PageComponent component = null;
    if ((child instanceof MBPanelDefinition)) {
      component = new FormSection((MBPanelDefinition)child, document, context, true);
    }
    else if ((child instanceof MBForEachDefinition)) {
      component = new ForEachComponent((MBForEachDefinition)child, document, context);
    }
    else if ((child instanceof MBFieldDefinition)) {
      component = new FieldComponent(child, document, context);
    }
    else if ((child instanceof MBVariableDefinition)) {
      component = new VariableComponent(child, document, context);
    }
    else if ((child instanceof MBResourceDefinition))
      component = new ResourceComponent((MBResourceDefinition)child, document, context);
    else if ((child instanceof MBBundleDefinition))
      component = new BundleComponent((MBBundleDefinition)child, document, context);
    else if ((child instanceof MBItemDefinition)) {
      component = new ItemComponent((MBItemDefinition)child, document, context);
    }
    else {
      throw new UnsupportedChildException("Unsupported child type: " + child.getClass().getSimpleName() + " in page or panel");
    }
    return (T)component;
  }

  /**
   * Returns 0 once both map delegates are in place, or the Play services error code when the
   * creator cannot be loaded. A RemoteException from either remote call is rethrown unchecked as
   * RuntimeRemoteException. The camera delegate comes from the proxy's own method, while the
   * bitmap-descriptor delegate is fetched with a hand-built transaction on the proxy's remote
   * binder.
   */
  public static int initMaps(Context context)
  {
    requireNonNull(context);
    com.google.android.gms.maps.internal.ICreator creator;
    try {
      creator = com.google.android.gms.maps.internal.CreatorLoader.getCreator(context);
    } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException unavailable) {
      return unavailable.errorCode;
    }

    // The cast requires the loaded creator to be the generated proxy class, because its remote
    // field is used directly for the manual transaction below.
    com.google.android.gms.maps.internal.ICreator.Stub.Proxy creatorProxy = (com.google.android.gms.maps.internal.ICreator.Stub.Proxy) creator;
    try {
      com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate cameraUpdateDelegate = creatorProxy.newCameraUpdateFactoryDelegate();
      requireNonNull(cameraUpdateDelegate);
      cameraUpdateFactory = cameraUpdateDelegate;
      // Both parcels come from the pool and are handed back in the finally block, even when
      // transact or readException throws.
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      map.model.bridge.IBitmapDescriptorFactoryDelegate bitmapDescriptorDelegate;
      try {
        // Transaction 5 on the remote creator returns the delegate binder
        data.writeInterfaceToken("com.google.android.gms.maps.internal.ICreator");
        creatorProxy.remote.transact(5, data, reply, 0);
        // readException rethrows any exception the remote side wrote into the reply, before the
        // binder is read.
        reply.readException();
        bitmapDescriptorDelegate = map.model.bridge.IBitmapDescriptorFactoryDelegate.Stub.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }

      // Only the first successful call installs the descriptor delegate; later calls still run the
      // transaction but keep the earlier delegate.
      if (bitmapDescriptorFactory == null)
      {
        requireNonNull(bitmapDescriptorDelegate);
        bitmapDescriptorFactory = bitmapDescriptorDelegate;
      }

      return 0;
    }
    catch (RemoteException remoteException)
    {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(remoteException);
    }
  }

  /**
   * Creates a Parameter element under the first Operation element and stores key in its "key"
   * attribute and value in its "value" attribute. setAttributeValue takes the value first and the
   * attribute name second.
   */
  public static void addOperationParameter(String value, String key, MBDocument document)
  {
    MBElement operation = (MBElement)document.getValueForPath(new StringBuilder().append("Operation").append("[0]").toString());
    MBElement parameter = operation.createElementWithName("Parameter");
    parameter.setAttributeValue(key, "key");
    parameter.setAttributeValue(value, "value");
  }

  /**
   * A null or empty value in any of the three inputs returns false with an error log. A key that
   * cannot be decoded or parsed does not return false, because generatePublicKey throws
   * IllegalArgumentException. Failures inside verify, including signature text that is not valid
   * Base64, come back as false.
   */
  public static boolean verifySignature(String base64PublicKey, String signedData, String signature)
  {
    if ((TextUtils.isEmpty(signedData)) || (TextUtils.isEmpty(base64PublicKey)) || (TextUtils.isEmpty(signature)))
    {
      Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
      return false;
    }

    PublicKey key = generatePublicKey(base64PublicKey);
    if (!verify(key, signedData, signature)) {
      Log.w("IABUtil/Security", "signature does not match data.");
      return false;
    }
    return true;
  }

  /**
   * Decodes the three-state byte form written by booleanToByte: 0 is false, 1 is true, and every
   * other value, such as -1, is null.
   */
  public static Boolean byteToBoolean(byte b)
  {
    Boolean value;
    switch (b) {
    case 0:
      value = Boolean.FALSE;
      break;
    case 1:
      value = Boolean.TRUE;
      break;
    default:
      value = null;
    }

    return value;
  }

  /**
   * Encodes a nullable Boolean as one byte so that byteToBoolean restores it: null becomes -1,
   * true becomes 1 and false becomes 0.
   */
  public static byte booleanToByte(Boolean value) {
    byte b;
    if (value == null) {
      b = -1;
    } else {
      if (value.booleanValue())
        b = 1;
      else
        b = 0;
    }
    return b;
  }

  public static String encodeBase64(byte[] input)
  {
    // Padded output with line breaks every 76 characters.
    return input == null ? null : Base64.encodeToString(input, Base64.DEFAULT);
  }

  public static String encodeBase64UrlSafe(byte[] input)
  {
    // "-" and "_" replace "+" and "/", there are no line breaks, and padding is kept.
    return input == null ? null : Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP);
  }

  /**
   * Crops the centered square whose side is the shorter edge and masks it to a circle. Example for
   * a 200 by 100 source: size 200 is at least height 100, so left = 100 - 50 = 50, size becomes
   * 100 and top is 0. The source is then drawn shifted by -50, 0, so its middle 100 by 100 lands
   * in the output. A null source returns null.
   */
  public static Bitmap getCircularBitmap(Bitmap source)
  {
    if (source == null) {
      return null;
    }
    int size = source.getWidth();
    int height = source.getHeight();
    int left = 0;
    int top;
    if (size >= height) {
      left = size / 2 - height / 2;
      size = height;
      top = 0;
    } else {
      top = height / 2 - size / 2;
    }
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);
    // size / 2 is integer division, so for an odd side such as 101 the radius is 50.0, not 50.5.
    float radius = size / 2;
    canvas.drawCircle(radius, radius, radius, paint);
    // Only the part of the bitmap inside the circle is kept, centered
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(source, -left, -top, paint);
    return output;
  }

  /**
   * Returns level space characters. level also sets the buffer's initial capacity, so a negative
   * level throws NegativeArraySizeException, while zero gives an empty string.
   */
  public static String spaces(int level)
  {
    StringBuffer spaces = new StringBuffer(level);
    appendSpaces(spaces, level);
    return spaces.toString();
  }

  /**
   * Appends n spaces to the given buffer and returns that same buffer for chaining; an n of zero
   * or below appends nothing.
   */
  public static StringBuffer appendSpaces(StringBuffer spaces, int n)
  {
    for (int i = n; i-- > 0; ) {
      spaces.append(' ');
    }
    return spaces;
  }

  /**
   * Takes the current language code for the scope (the data language for DATA, otherwise the
   * application language). It then scans that scope's Language elements for a matching "code"
   * attribute and returns the matching element's "elementName". When several elements match, the
   * last one wins because the loop does not stop early.
   */
  public static String getLanguageElementName(DataScope scope)
  {
    String currentLanguage;
    if (scope == DataScope.DATA){
    	currentLanguage = getDataLanguage();
     }else {
        currentLanguage = getApplicationLanguage();
      }
    MBElement applicationLanguageElement = null;
    List<MBElement> languageElements = getLanguageElements(scope);
    for (MBElement languageElement : languageElements) {
      if (languageElement.getValueForAttribute("code").equals(currentLanguage)) {
        applicationLanguageElement = languageElement;
      }
    }
    return applicationLanguageElement.getValueForAttribute("elementName");
  }

  /**
   * Separates an optional currency symbol from the amount and formats only the amount, with two
   * decimals, through formatNumber. The split position is the later of "$" and "€". A string that
   * has a space but neither symbol ends with index -1 and is formatted whole.
   */
  public static String formatCurrencyString(Locale locale, String currency)
  {
    String formattedCurrency = null;
    if ((currency != null) && (currency.length() != 0))
    {
      int index = currency.indexOf(" ");
      if ((index != -1) || (currency.indexOf("$") > -1) || (currency.indexOf("\u20ac") > -1)) {
        index = Math.max(currency.indexOf("$"), currency.indexOf("\u20ac"));
      }
      if ((index > -1) && (index == currency.length() - 1)) {
        // Amount first: the symbol stays behind it. Example: "5 €" gives "5.00€".
        formattedCurrency = formatNumber(locale, currency.substring(0, index), 2) + currency.substring(index);
      } else if (index > -1) {
        // Symbol first: everything up to and including the symbol is kept as the prefix. Example
        // with Locale.US: "€ 1234" gives index 0, prefix "€" and value " 1234". Double.parseDouble
        // accepts the value after trimming, so the result is "€1,234.00" with the space dropped.
        String curr = currency.substring(0, index + 1);
        String value = currency.substring(index + 1, currency.length());
        formattedCurrency = curr + formatNumber(locale, value, 2);
      } else {
        // No symbol, so the whole text is treated as a number: "12.5" gives "12.50" with
        // Locale.US.
        formattedCurrency = formatNumber(locale, currency, 2);
      }
    }
    return formattedCurrency;
  }

  /**
   * Starts an outer header with the fixed id 20293, using the same length-slot scheme as
   * beginHeaderWithId.
   */
  public static int beginHeader(Parcel parcel)
  {
    return beginHeaderWithId(parcel, 20293);
  }

  /**
   * Writes the id combined with 0xFFFF0000, which marks the long header form, then a zero
   * placeholder for the length. It returns the position just after that placeholder; pass this
   * value to finishHeader once the payload is written.
   */
  public static int beginHeaderWithId(Parcel parcel, int id)
  {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /**
   * Measures the payload from the position returned by beginHeaderWithId to the current end and
   * writes that length into the placeholder four bytes earlier. It then moves back to the end so
   * later writes append. Example: a header that returned 8 with a payload ending at 20 gets 12
   * written at position 4.
   */
  public static void finishHeader(Parcel parcel, int headerStartPositionInParcel)
  {
    int parcelEndPositionInParcel = parcel.dataPosition();

    parcel.setDataPosition(headerStartPositionInParcel - 4);
    parcel.writeInt(parcelEndPositionInParcel - headerStartPositionInParcel);
    parcel.setDataPosition(parcelEndPositionInParcel);
  }

  /**
   * Writes a short header declaring a 4-byte payload, then the int itself.
   */
  public static void writeFixedInt(Parcel parcel, int id, int value)
  {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value);
  }

  /**
   * Resolves both labels through Localizer and returns the builder without showing it, so callers
   * add buttons and call show or create themselves.
   */
  public static AlertDialog.Builder createAlertDialog(Activity activity, String titleLabel, String messageLabel)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder
      .setTitle(Localizer.getInstance().getText(titleLabel))
      .setMessage(Localizer.getInstance().getText(messageLabel));

    return builder;
  }

  /**
   * Adds a single neutral button, labelled with the localized "OK", whose listener carries the
   * given outcome.
   */
  public static AlertDialog.Builder createOutcomeDialog(Activity activity, String titleLabel, String messageLabel, MBOutcome outcome)
  {
    AlertDialog.Builder builder = createAlertDialog(activity, titleLabel, messageLabel);
    builder
      .setNeutralButton(Localizer.getInstance().getText("OK"), new OutcomeDialogClickListener(outcome));

    return builder;
  }

  /**
   * The positive button uses RefreshDialogClickListener and the negative button uses
   * CancelDialogClickListener, both built with the same callback. The button labels are localized
   * from the passed keys.
   */
  public static AlertDialog.Builder createConfirmDialog(Activity activity, String titleLabel, String messageLabel, String refreshConfirmButton, String refreshCancelButton, DialogCallback callback)
  {
    AlertDialog.Builder builder = createAlertDialog(activity, titleLabel, messageLabel);
    builder
      .setPositiveButton(Localizer.getInstance().getText(refreshConfirmButton), new RefreshDialogClickListener(callback));
    builder.setNegativeButton(Localizer.getInstance().getText(refreshCancelButton), new CancelDialogClickListener(callback));

    return builder;
  }

  /**
   * Divides before multiplying, in float, and the int cast truncates toward zero. Example: a width
   * of 1080 at 25 percent gives 10.8 * 25 = 270.
   */
  public static final int percentOfScreenWidth(Context context, float percent)
  {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return (int)(metrics.widthPixels / 100.0F * percent);
  }

  /**
   * Adds 0.5 before the int cast so that non-negative results round to the nearest pixel. Example:
   * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
   */
  public static final int dpToPx(Context context, float dp)
  {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int)(dp * scale + 0.5F);
  }

  /**
   * A boolean takes a full 4-byte int slot: 1 for true and 0 for false.
   */
  public static void writeBoolean(Parcel parcel, int id, boolean value)
  {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value ? 1 : 0);
  }

  /**
   * The byte is widened to int with sign extension, so -1 is written as 0xFFFFFFFF in its 4-byte
   * slot.
   */
  public static void writeByte(Parcel parcel, int id, byte value)
  {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value);
  }

  // Field id in the low 16 bits and length in the high 16 bits, or a separate length int for large lengths
  public static void writeHeader(Parcel parcel, int id, int length)
  {
    // The short form has only 16 bits for the length, so lengths of 65535 and up switch to the
    // long form, whose 0xFFFF high half signals that a separate length int follows. Short-form
    // example: id 3 with length 4 packs into 0x00040003.
    if (length >= 65535) {
      parcel.writeInt(0xFFFF0000 | id);
      parcel.writeInt(length);
    } else {
      parcel.writeInt(id | length << 16);
    }
  }

  /**
   * A null value with allowNull writes a header with length 0; a null value without allowNull
   * writes nothing, so the field is absent. Otherwise the payload is bracketed by
   * beginHeaderWithId and finishHeader, so its length need not be known up front.
   */
  public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean allowNull)
  {
    if (value == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      parcel.writeByteArray(value);
      finishHeader(parcel, start);
    }
  }

  /**
   * A double declares an 8-byte payload in the short header.
   */
  public static void writeDouble(Parcel parcel, int id, double value)
  {
    writeHeader(parcel, id, 8);
    parcel.writeDouble(value);
  }

  /**
   * A float declares a 4-byte payload in the short header.
   */
  public static void writeFloat(Parcel parcel, int id, float value) {
    writeHeader(parcel, id, 4);
    parcel.writeFloat(value);
  }

  /**
   * A long declares an 8-byte payload in the short header.
   */
  public static void writeLong(Parcel parcel, int id, long value) {
    writeHeader(parcel, id, 8);
    parcel.writeLong(value);
  }

  /**
   * Follows the same null rule and header bracketing as writeByteArray, with Parcel.writeBundle as
   * the payload.
   */
  public static void writeBundle(Parcel parcel, int id, Bundle value, boolean allowNull)
  {
    if (value == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      parcel.writeBundle(value);
      finishHeader(parcel, start);
    }
  }

  /**
   * Follows the same null rule and header bracketing as writeByteArray, with the strong binder as
   * the payload.
   */
  public static void writeBinder(Parcel parcel, int id, IBinder value, boolean allowNull)
  {
    if (value == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      parcel.writeStrongBinder(value);
      finishHeader(parcel, start);
    }
  }

  /**
   * After the header, writes the element count and then each element. A null element is written as
   * a single 0 int. Any other element goes through writeNestedParcelable with flags fixed at 0.
   */
  public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> list, boolean allowNull)
  {
    if (list == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      int size = list.size();
      parcel.writeInt(size);
      for (int j = 0; j < size; j++) {
        Parcelable item = list.get(j);
        if (item == null)
          parcel.writeInt(0);
        else
          writeNestedParcelable(parcel, item, 0);
      }
      finishHeader(parcel, start);
    }
  }

  /**
   * Writes the count, then each value as an int; a null Integer element throws
   * NullPointerException when unboxed.
   */
  public static void writeIntList(Parcel parcel, int id, List<Integer> list, boolean allowNull)
  {
    if (list == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      int size = list.size();
      parcel.writeInt(size);
      for (int j = 0; j < size; j++) {
        parcel.writeInt(list.get(j).intValue());
      }
      finishHeader(parcel, start);
    }
  }

  /**
   * Follows the same null rule as writeByteArray, and the object writes itself into the bracketed
   * region with the given flags.
   */
  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean allowNull)
  {
    if (value == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      value.writeToParcel(parcel, flags);
      finishHeader(parcel, start);
    }
  }

  /**
   * Works like writeParcelableList, but passes the caller's flags to each nested element.
   */
  public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] value, int flags, boolean allowNull)
  {
    if (value == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      int size = value.length;
      parcel.writeInt(size);
      for (int j = 0; j < size; j++) {
        T item = value[j];
        if (item == null)
          parcel.writeInt(0);
        else
          writeNestedParcelable(parcel, item, flags);
      }
      finishHeader(parcel, start);
    }
  }

  /**
   * Reserves an int by writing 1, writes the element, then overwrites the reserved int with the
   * element's byte length and moves back to the end. Example: a slot reserved at 40 with a payload
   * from 44 to 60 gets 16 written at 40.
   */
  public static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T value, int flags)
  {
    int parentLengthPos = parcel.dataPosition();
    parcel.writeInt(1);
    int startPos = parcel.dataPosition();
    value.writeToParcel(parcel, flags);
    int endPos = parcel.dataPosition();
    parcel.setDataPosition(parentLengthPos);
    parcel.writeInt(endPos - startPos);
    parcel.setDataPosition(endPos);
  }

  /**
   * Follows the same null rule and header bracketing as writeByteArray, with Parcel.writeString as
   * the payload.
   */
  public static void writeString(Parcel parcel, int id, String value, boolean allowNull)
  {
    if (value == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      parcel.writeString(value);
      finishHeader(parcel, start);
    }
  }

  /**
   * Parcel.writeStringList writes its own count and strings; the header around it records their
   * total byte length.
   */
  public static void writeStringList(Parcel parcel, int id, List<String> list, boolean allowNull)
  {
    if (list == null) {
      if (allowNull)
        writeHeader(parcel, id, 0);
    }
    else {
      int start = beginHeaderWithId(parcel, id);
      parcel.writeStringList(list);
      finishHeader(parcel, start);
    }
  }

  /**
   * Reads the application language code from the first Configuration element of ApplicationState.
   */
  public static String getApplicationLanguage() {
    return (String)DocumentStore.getInstance().loadDocument("ApplicationState").getValueForPath("/Configuration[0]/@applicationLanguageCode");
  }

  /**
   * Writes the code and stores ApplicationState so the value persists; getDataLanguage reads it
   * back.
   */
  public static void setDataLanguage(String language) {
    MBDocument applicationState = DocumentStore.getInstance().loadDocument("ApplicationState");
    applicationState.setValue(language, "/Configuration[0]/@dataLanguageCode");
    DocumentStore.getInstance().storeDocument(applicationState);
  }

  /**
   * Falls back to the application language when no data language has been set.
   */
  public static String getDataLanguage() {
    String lang = (String)DocumentStore.getInstance().loadDocument("ApplicationState").getValueForPath("/Configuration[0]/@dataLanguageCode");
    return lang != null ? lang : getApplicationLanguage();
  }

  /**
   * Removes every occurrence of each listed character. Example: removeChars("1.234,50", ".,")
   * gives "123450". An empty charsToRemove returns value unchanged.
   */
  public static String removeChars(String value, String charsToRemove)
  {
    String result = value;
    for (char c : charsToRemove.toCharArray()) {
      result = result.replace(String.valueOf(c), "");
    }
    return result;
  }

  /**
   * Finds the LanguageSet whose "type" attribute equals the scope name ignoring case, such as
   * "data" for DataScope.DATA, and returns its Language children. If several sets match, the last
   * one wins; if none match, null is returned.
   */
  public static List<MBElement> getLanguageElements(DataScope scope) {
    List<MBElement> languageElements = null;
    MBDocument languageDoc = DocumentStore.getInstance().loadDocument("Languages");
    List<MBElement> languageSet = languageDoc.getElementsWithName("LanguageSet");
    for (MBElement set : languageSet)
      if (set.getValueForAttribute("type").equalsIgnoreCase(scope.name())) {
        languageElements = set.getElementsWithName("Language");
      }
    return languageElements;
  }

  /**
   * Returns true only when the front task's top activity belongs to another package. The app's own
   * package and the voice-search package named below both count as not another app.
   */
  public static boolean isOtherAppOnTop(Context context) {
    // Without the permission the method reports false rather than guessing.
    if(context.checkCallingOrSelfPermission("android.permission.GET_TASKS") == PackageManager.PERMISSION_DENIED) {
      return false;
    }
    // getRunningTasks(1) asks for only the most recent task, the one in front.
    List<ActivityManager.RunningTaskInfo> appProcesses = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);

    boolean appOnTop = false;
    if (!appProcesses.isEmpty()) {
      String topPackage = appProcesses.get(0).topActivity.getPackageName();

      if ((topPackage.equals(context.getPackageName())) || (topPackage.equals("com.google.android.voicesearch")))
      {
        appOnTop = false;
      }
      else {
        appOnTop = true;
      }
    }

    return appOnTop;
  }

  /**
   * Fast path for paths with no '.' and no "//": only one trailing slash is removed, so "/a/b/"
   * gives "/a/b" and "/" gives an empty string. Any '.' anywhere, even inside a name such as
   * "a.b", sends the path through splitPath instead.
   */
  public static String normalizePath(String path) {
    if ((path.indexOf('.') < 0) && (path.indexOf("//") < 0)) {
      if (path.endsWith("/")) {
        return path.substring(0, path.length() - 1);
      }
      return path;
    }

    // The leading-slash test is made on the input, before splitting drops the empty first segment.
    boolean relative = !path.startsWith("/");

    List<String> parts = splitPath(path);

    StringBuilder buffer = new StringBuilder();
    for (String part : parts) {
      buffer.append('/');
      buffer.append(part);
    }

    // Parts are always joined with a leading slash, so relative input drops it here. Example:
    // "a/./b/../c" gives "a/c", and "/a//b/" gives "/a/b". A relative path that reduces to
    // nothing, such as "./", gives an empty path.
    if ((relative) && (buffer.length() > 0) && (buffer.charAt(0) == '/')) {
      return buffer.substring(1);
    }

    return buffer.toString();
  }

  /**
   * Cuts the path at every '/' and passes each segment to applyPathSegment. That method drops
   * empty and "." segments and lets ".." remove the previous one. Example: "/a/./b/../c" gives
   * ["a", "c"]. A ".." with nothing left to remove throws PathException carrying the whole path.
   */
  public static List<String> splitPath(String path)
  {
    List<String> parts = new ArrayList<String>();

    int previous = 0;
    while (true) {
      // Text after the last slash is handled after the loop.
      int current = path.indexOf('/', previous);
      if (current < 0) {
        break;
      }
      String part = path.substring(previous, current);
      applyPathSegment(part, parts, path);
      // Resumes the search just after the slash that was found.
      previous = current + 1;
    }

    // A trailing slash leaves previous equal to the length, so no empty last segment is passed on.
    if (previous < path.length()) {
      String part = path.substring(previous);
      applyPathSegment(part, parts, path);
    }

    return parts;
  }

  public static void applyPathSegment(String part, List<String> parts, String path)
  {
    // Empty segments come from leading, trailing or doubled slashes.
    if (part.length() == 0) {
      return;
    }
    if ((part.length() == 1) && (part.equals("."))) {
      return;
    }
    if ((part.length() == 2) && (part.equals(".."))) {
      if (parts.isEmpty())
      {
        throw new PathException(path);
      }
      parts.remove(parts.size() - 1);
    } else {
      parts.add(part);
    }
  }

  /**
   * Writes the map as one JSON-style object, in the map's iteration order. Keys and values are
   * placed inside quotes as given, and a null value becomes the bare word null. Example:
   * {"a":"1","b":null}. An empty map gives {}.
   */
  public static void appendJsonMap(StringBuilder buffer, HashMap<String, String> map)
  {
    buffer.append("{");
    boolean first = true;
    for (String key : map.keySet())
    {
	String value;
      // The first flag puts a comma before every entry except the first.
      if (!first) {
        buffer.append(",");
      }
      else {
        first = false;
      }
      value = map.get(key);
      buffer.append("\"");
      buffer.append(key);
      buffer.append("\":");
      if (value == null) {
        buffer.append("null");
      }
      else {
        buffer.append("\"");
        buffer.append(value);
        buffer.append("\"");
      }
    }

    buffer.append("}"); }

  /**
   * Joins the toString of each element with commas and no brackets or spaces, so {1, 2, 3} gives
   * "1,2,3". An empty array appends nothing, and a null element throws NullPointerException.
   */
  public static <T> void appendArray(StringBuilder buffer, T[] array) {
    int len = array.length;
    for (int ctr = 0; ctr < len; ctr++) {
      if (ctr != 0) {
        buffer.append(",");
      }
      buffer.append(array[ctr].toString());
    }
  }

  /**
   * Null, empty and whitespace-only strings, as judged by Character.isWhitespace, count as blank;
   * for example " \t\n" is blank. isEmpty tests only for null and zero length.
   */
  public static boolean isBlank(String string) {
    if ((string == null) || (string.length() == 0)) {
      return true;
    }
    for (int i = 0; i < string.length(); i++) {
      if (!Character.isWhitespace(string.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static boolean isEmpty(String string)
  {
    return (string == null) || (string.length() == 0);
  }

  public static boolean isNotBlank(String string) {
    return !isBlank(string);
  }

  public static boolean isNotEmpty(String string) {
    return !isEmpty(string);
  }

  /**
   * Uses TextUtils.isEmpty, so only null and "" fail and "  " passes. The message goes through
   * String.valueOf, so a null message gives "null".
   */
  public static String requireNonEmptyWithMessage(String string, Object errorMessage)
  {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return string;
  }

  /**
   * Returns the first non-null argument, or null when all arguments are null or none are given.
   */
  public static <T> T firstNonNull(T... values) {
    for (T value : values) {
      if (value != null) {
        return value;
      }
    }
    return null;
  }

  /**
   * Null-safe equality: two nulls are equal; otherwise a's equals decides. areEqual gives the same
   * results.
   */
  public static boolean equal(Object a, Object b) {
    return (a == b) || ((a != null) && (a.equals(b)));
  }

  /**
   * String.format runs only when the check fails, so the message is built only on failure.
   */
  public static void checkStateFormatted(boolean expression, String errorMessageTemplate, Object... errorMessageArgs)
  {
    if (!expression)
      throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
  }

  public static void checkState(boolean expression) {
    if (!expression)
      throw new IllegalStateException();
  }

  public static void checkStateObject(boolean expression, Object errorMessage)
  {
    if (!expression)
      throw new IllegalStateException(String.valueOf(errorMessage));
  }

  /**
   * Returns its argument so the check can be used inline.
   */
  public static <T> T requireNonNull(T reference)
  {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

  public static boolean isSdkAtLeast(int sdk)
  {
    return Build.VERSION.SDK_INT >= sdk;
  }

  /**
   * Builds the message from name; a name of "listener" gives "listener is null".
   */
  public static <T> void checkNotNullMessage(String name, T reference)
  {
    if (reference == null) {
      throw new NullPointerException(name + " is null");
    }
  }

  public static <T> T checkNotNullWithObject(T reference, Object errorMessage)
  {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  /**
   * Only levels above DEBUG pass: INFO, WARN, ERROR and ASSERT do, while VERBOSE and DEBUG do not.
   * All the log helpers below route through this check.
   */
  public static boolean isLoggable(int logLevel)
  {
    return logLevel > Log.DEBUG;
  }

  /**
   * Passes Log.DEBUG to isLoggable, whose strict greater-than test decides whether Log.d runs.
   */
  public static void logDebug(String tag, String msg) {
    if (isLoggable(Log.DEBUG))
      Log.d(tag, msg);
  }

  public static void logDebugWithError(String tag, String msg, Throwable error)
  {
    if (isLoggable(Log.DEBUG))
      Log.d(tag, msg, error);
  }

  public static void logError(String tag, String msg)
  {
    if (isLoggable(Log.ERROR))
      Log.e(tag, msg);
  }

  public static void logErrorWithThrowable(String tag, String msg, Throwable tr)
  {
    if (isLoggable(Log.ERROR))
      Log.e(tag, msg, tr);
  }

  public static void logWarning(String tag, String msg)
  {
    if (isLoggable(Log.WARN))
      Log.w(tag, msg);
  }

  public static void logWarningWithThrowable(String tag, String msg, Throwable tr)
  {
    if (isLoggable(Log.WARN))
      Log.w(tag, msg, tr);
  }

  public static void logWarningWithError(String tag, Throwable tr)
  {
    if (isLoggable(Log.WARN))
      Log.w(tag, tr);
  }

  /**
   * Gives the same results as equal, reached by handling the null cases first.
   */
  public static boolean areEqual(Object first, Object second)
  {
    if ((first == null) && (second == null))
      return true;
    if ((first == null) || (second == null)) {
      return false;
    }
    return first.equals(second);
  }

  public static void checkArgument(boolean expression)
  {
    if (!expression)
      throw new IllegalArgumentException();
  }

  public static void checkArgumentObject(boolean expression, Object errorMessage)
  {
    if (!expression)
      throw new IllegalArgumentException(String.valueOf(errorMessage));
  }

  public static String requireNotEmpty(String input)
  {
    if (TextUtils.isEmpty(input)) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return input;
  }

  public static com.google.android.gms.dynamic.ObjectWrapper wrapObject(Object obj)
  {
    return new com.google.android.gms.dynamic.ObjectWrapper(obj);
  }

  /**
   * A thread without a Looper has myLooper null, which differs from the main looper, so such
   * threads pass the check.
   */
  public static void checkNotOnMainThread(String errorMessage) {
    Looper myLooper = Looper.myLooper();
    Looper mainLooper = Looper.getMainLooper();
    if (myLooper == mainLooper) {
      throw new IllegalStateException(errorMessage);
    }
  }

  /**
   * Throws AssertionError whether or not the VM has assertions enabled, unlike an assert
   * statement.
   */
  public static void assertTrue(boolean cond, String msg)
  {
    if (!cond)
      throw new AssertionError(msg);
  }

  /**
   * Checks an SHA1withRSA signature over the bytes of signedData, encoded with the default
   * charset, against the Base64-decoded signature. Each caught exception is logged and leaves
   * verified at its initial false, so only a successful verify returns true.
   */
  private static boolean verify(PublicKey publicKey, String signedData, String signature)
  {
    boolean verified = false;
    try
    {
      Signature sig = Signature.getInstance("SHA1withRSA");
      sig.initVerify(publicKey);
      sig.update(signedData.getBytes());
      if (!sig.verify(Base64Util.decode(signature))) {
        Log.e("IABUtil/Security", "Signature verification failed.");
        verified = false;
      } else {
        verified = true;
      }
    }
    catch (NoSuchAlgorithmException e) {
      Log.e("IABUtil/Security", "NoSuchAlgorithmException."); } catch (InvalidKeyException e) {
      Log.e("IABUtil/Security", "Invalid key specification."); } catch (SignatureException e) {
      Log.e("IABUtil/Security", "Signature exception."); } catch (Base64DecodingException e) {
      Log.e("IABUtil/Security", "Base64 decoding failed.");
    }
    return verified;
  }

  /**
   * Decodes the Base64 key and parses it as an X.509-encoded RSA public key. A missing RSA
   * algorithm becomes a RuntimeException. A malformed key or bad Base64 is logged and rethrown as
   * IllegalArgumentException, so callers of verifySignature see an exception rather than false.
   */
  private static PublicKey generatePublicKey(String encodedPublicKey) {
    try {
      byte[] decodedKey = Base64Util.decode(encodedPublicKey);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
    }
    catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    } catch (InvalidKeySpecException e) {
      Log.e("IABUtil/Security", "Invalid key specification.");
      throw new IllegalArgumentException(e);
    } catch (Base64DecodingException e) {
      Log.e("IABUtil/Security", "Base64 decoding failed.");
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Three-way parse. "true" or "yes" in any case, or exactly "1" or "1.0", give TRUE. "false" or
   * "no" in any case, or exactly "0" or "0.0", give FALSE. Null, empty and anything else, such as
   * "1.00" or " true", give null.
   */
  public static Boolean parseBooleanString(String value)
  {
    Boolean result = null;
    if (isEmpty(value)) {
      result = null;
    }
    else if ((value.equalsIgnoreCase("true")) || (value.equals("1")) || (value.equals("1.0")) || (value.equalsIgnoreCase("true")) || (value.equalsIgnoreCase("yes")))
    {
      result = Boolean.TRUE;
    }
    else if ((value.equalsIgnoreCase("false")) || (value.equals("0")) || (value.equals("0.0")) || (value.equalsIgnoreCase("false")) || (value.equalsIgnoreCase("no")))
    {
      result = Boolean.FALSE;
    }
    return result;
  }

  /**
   * Unrecognized or empty text reads as false.
   */
  public static boolean parseBoolean(String val)
  {
    return parseBooleanWithDefault(val, false);
  }

  /**
   * Falls back to defaultValue whenever parseBooleanString returns null, so
   * parseBooleanWithDefault("maybe", true) is true.
   */
  public static boolean parseBooleanWithDefault(String val, boolean defaultValue)
  {
    Boolean parsed = parseBooleanString(val);
    return parsed == null ? defaultValue : parsed.booleanValue();
  }

  /**
   * Returns the static configStore field as it stands, which is null until something assigns it.
   */
  public static ConfigStore getConfigStore()
  {
    return configStore;
  }
}
