/*
 * Bundles several unrelated behaviours, picked by the kind given at construction. Kinds 12, 13 and
 * 14 create AndroidKeyStore keys and encrypt bytes with them, and every other kind takes an RSA
 * path. Kinds 2 and 7 turn captured images into bitmaps, or into sized, cropped and rotated
 * packets, in apply_2. Kind 10 recognises eight subtitle MIME types and builds a parser for each.
 * For encryption, generateKey must first create the alias under the same kind; that alias's
 * keystore entry is then loaded and passed to encryptWithKeystore. Most other interface methods
 * return fixed values.
 */
package app.media;

import A1.h_2;

import C.u_2;

import D.R0_2;
import D.b0_2;
import D.c0_2;
import D.s_2;
import D.t_2;
import D.v_2;

import H0.A;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Size;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import b1.p_2;

import j2.C_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import y.U_2;
import y.Y_2;
import y.e0_2;
import y.p0_2;

public final class MediaTaskHandler implements h_2, C1.k_2, v_2, b0_2, F.d, o.a_2, p_2, O1.b_2 {

    public static MediaTaskHandler instance;

    /** Selects which of the combined behaviours this instance provides. */
    public final int kind;

    /**
     * Kinds read here: 2 and 7 in apply_2, 10 in the subtitle methods, 12, 13 and 14 in the crypto
     * methods, and 18 for the default image info in apply_2. Any other value takes each switch's
     * default branch.
     */
    public MediaTaskHandler(int kind) {
     this.kind = kind;
  }

  /** Converts each item to a bundle and marshals them, together with the value, into parcel bytes. */
  public static byte[] toParcelBytes(C_2 items, long value) {
    // Each item passes through C1.a_2(1).apply_2 and is cast to Bundle, so that converter must
    // return a Bundle for every item.
    C1.a_2 toBundle = new C1.a_2(1);
    ArrayList<Bundle> bundles = new ArrayList<>(items.size());
    Iterator iterator = items.iterator();
    while (iterator.hasNext()) {
      bundles.add((Bundle) toBundle.apply_2(iterator.next()));
    }
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("c", bundles);
    bundle.putLong("d", value);
    Parcel parcel = Parcel.obtain();
    parcel.writeBundle(bundle);
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }

  /**
   * Uses the named provider when one is given and the default provider lookup otherwise; callers
   * read the cipher back from the holder's o field.
   */
  public static B0.a_2 getCipher(final String transformation, final String providerName)
            throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
    Cipher c;
    if (providerName != null) {
        c = Cipher.getInstance(transformation, providerName);
    } else {
        c = Cipher.getInstance(transformation);
    }
    return new B0.a_2(5, c);
}
  /**
   * Names the scheme encryptWithKeystore applies for this kind: 14 means the data passes
   * unencrypted, and every kind other than 12, 13 and 14 maps to RSA.
   */
  public String getTransformation(){
      switch(kind){
        case 12: return "AES/CBC/PKCS7Padding/256/HmacSHA256";
        case 13: return "AES/CBC/PKCS7Padding/256";
        case 14: return "None";
       default: return "RSA/ECB/PKCS1Padding/2048";
      }
  }
  /**
   * Kinds 12 and 13 need a KeyStore.SecretKeyEntry and the default branch needs a
   * KeyStore.PrivateKeyEntry, matching what generateKey made for the same kind; any other entry
   * type fails the cast. getCipher is static, so the kind of the handler argument plays no part.
   */
  public byte[] encryptWithKeystore(
            final MediaTaskHandler handler,
            final int apiLevel,
            final KeyStore.Entry entry,
            final byte[] usernameBytes)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, CertificateNotYetValidException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
           switch(kind){
            case 12: {
           SecretKey seed = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            // hkdfExpand(seed, 32) is the first 32 bytes of hkdfExpand(seed, 48), so the MAC key
            // (bytes 32 to 48) is the 16 bytes of the second block that the encryption key does
            // not share.
            byte[] encKey = hkdfExpand(seed, 32);
            byte[] macKey = java.util.Arrays.copyOfRange(hkdfExpand(seed, 48), 32, 48);

            B0.a_2 holder = handler.getCipher("AES/CBC/PKCS7Padding", null);
            Cipher cipher = (Cipher) holder.o;
            // No IV is passed, so the cipher makes a random one, which getIV reads back for the
            // output.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encKey, "AES"));

            byte[] iv = cipher.getIV();
            byte[] cipherText = cipher.doFinal(usernameBytes);

          Mac shaMac = Mac.getInstance("HmacSHA256");
            shaMac.init(new SecretKeySpec(macKey, "HmacSHA256"));
            shaMac.update(iv);
            shaMac.update(cipherText);

            byte[] mac = shaMac.doFinal();

            // Layout: IV length, IV, MAC length, MAC, ciphertext.
            ByteBuffer buf = ByteBuffer.allocate(2 + iv.length + mac.length + cipherText.length);
            // Each length fits in one byte, since the IV is 16 bytes and the tag 32. A 5-byte
            // input pads to 16 bytes of ciphertext, making 2 + 16 + 32 + 16 = 66 bytes in all.
            buf.put((byte) iv.length);
            buf.put(iv);
            buf.put((byte) mac.length);
            buf.put(mac);
            buf.put(cipherText);

            return buf.array();
           }
           case 13: {
            // The keystore provider is named because the kind 13 key from generateKey stays inside
            // AndroidKeyStore, and its spec allows only CBC with PKCS7 padding, as used here.
            B0.a_2 holder =
                  handler.getCipher("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround");
     SecretKey wrappingKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
      Cipher cipher = (Cipher) holder.o;
      cipher.init(Cipher.ENCRYPT_MODE, wrappingKey);
           byte[] iv = cipher.getIV();
            // For a 10-byte input the output is the 16-byte IV plus 16 ciphertext bytes, 32 in
            // all, with no MAC, unlike kind 12.
            byte[] cipherText = cipher.doFinal(usernameBytes);

            // IV followed by the ciphertext.
            byte[] output = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(
                cipherText, 0, output, iv.length, cipherText.length);
           return output;
           }
            case 14:
            return usernameBytes;
            default: {
            // The provider follows the apiLevel argument: 23 or above picks
            // AndroidKeyStoreBCWorkaround, and 22 or below picks AndroidOpenSSL.
            String provider = apiLevel >= 23
                          ? "AndroidKeyStoreBCWorkaround"
                          : "AndroidOpenSSL";
            B0.a_2 holder = handler.getCipher("RSA/ECB/PKCS1Padding", provider);
            X509Certificate cert = (X509Certificate) ((KeyStore.PrivateKeyEntry) entry).getCertificate();

            try {
              // An expired certificate becomes InvalidKeyException, while one not yet valid
              // propagates as CertificateNotYetValidException. With generateKey's one-year end
              // date, encryption fails from a year after the alias was made.
              cert.checkValidity();
            } catch (CertificateExpiredException e) {
              throw new InvalidKeyException(e);
            }

            PublicKey publicKey = cert.getPublicKey();
            Cipher rsa = (Cipher) holder.o;
            rsa.init(Cipher.ENCRYPT_MODE, publicKey); 
           // Only the public key is needed here. With the 2048-bit key, PKCS#1 padding accepts at
           // most 245 input bytes and always returns 256 bytes.
           return rsa.doFinal(usernameBytes);
            }
           }
        }

  /**
   * Fills length bytes by chaining HMAC-SHA256 blocks keyed with the seed: each block is the MAC
   * of the previous block followed by a one-byte counter starting at 1. For length 48 and a
   * 32-byte MAC, cycles is 2: block 1 fills 32 bytes and block 2 adds its first 16.
   */
  public static byte[] hkdfExpand(final SecretKey seed, int length)
            throws InvalidKeyException, NoSuchAlgorithmException {

if (length < 1) {
  throw new IllegalArgumentException("Output data length must be greater than zero.");
}
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(seed);

    int hashLengthBytes = mac.getMacLength();
    int cycles = (int) Math.ceil((double) length / hashLengthBytes);

    // The counter is one byte, so at most 255 blocks can be made, which is 8160 bytes with a
    // 32-byte MAC.
    if (cycles > 255) {
      throw new IllegalArgumentException(
          "Output data length must be maximum of 255 * hash-length.");
    }

    ByteBuffer result = ByteBuffer.allocate(length);
   int n = 0;
    byte[] block = new byte[0];
    for (int i = 0; i < cycles; i++) {
      mac.update(block);
      mac.update((byte) ++n);

      block = mac.doFinal();
      int sz = Math.min(length, block.length);
      result.put(block, 0, sz);
      length -= sz;
    }

    return result.array();
  }

  /**
   * Kind 14 creates nothing, kinds 12 and 13 create a secret key, and every other kind creates an
   * RSA key pair; c is read only on the RSA path.
   */
  public void generateKey(
            final MediaTaskHandler handler,
            final String alias, Context c)
            throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
          switch(kind){
            case 12: {
             Calendar end = Calendar.getInstance();
             end.add(Calendar.YEAR, 1);
             // This HMAC key is the seed that encryptWithKeystore kind 12 expands with hkdfExpand;
             // it can produce new output only until one year from now.
             KeyGenerator kg = KeyGenerator.getInstance("HmacSHA256", "AndroidKeyStore");
              kg.init(
                  new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN).setKeyValidityForOriginationEnd(end.getTime()).build());
              kg.generateKey();
              break;
            }
              case 13: {
            Calendar end = Calendar.getInstance();
             end.add(Calendar.YEAR, 1);
             KeyGenerator kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
              // Block mode, padding and the 256-bit size match the AES/CBC/PKCS7Padding cipher of
              // encryptWithKeystore kind 13, and the keystore enforces them when the cipher is
              // initialised.
              kg.init(
                  new KeyGenParameterSpec.Builder(
                          alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                      .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                      .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                      .setKeySize(256).setKeyValidityForOriginationEnd(end.getTime())
                      .build());
              kg.generateKey();
              break;
              }
              case 14: break;
              default: {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 1);
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
     // The certificate carries CN=alias and serial 10 and is valid from now for one year, which is
     // the window the RSA encrypt path checks.
     keyPairGenerator.initialize(
            new KeyPairGeneratorSpec.Builder(c)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setStartDate(new Date())
                .setEndDate(end.getTime())
                .setSerialNumber(BigInteger.TEN)
                .setKeySize(2048)
                .build());
    keyPairGenerator.generateKeyPair();
    break;
              }
              }
           }

  public MediaTaskHandler(Context context) {
    // Kind 25 matches no switch case here, so this instance takes every default branch, including
    // RSA encryption.
    this.kind = 25;
      context.getApplicationContext();
  }

  @Override
  public c0_2 C(int i) {
    return null;
  }

  @Override
  public int a() {
    return 1;
  }

  /**
   * Kind 2 turns an N.b_2 packet into a Bitmap, and kind 7 turns a C.d request into an N.b_2
   * packet; other kinds return the input unchanged.
   */
  @Override
  public Object apply_2(Object input) throws Exception {
    switch (kind) {
      case 2: {
        // Converts a postview image to a bitmap rotated by the packet's rotation.
        N.b_2 packet = (N.b_2) input;
        int format = packet.c;
        Object data = packet.a;
        int rotation = packet.f;
        p0_2 imageReader = null;
        try {
          if (format == ImageFormat.YUV_420_888) {
            e0_2 image = (e0_2) data;
            // A rotation that is not a multiple of 180 swaps the sides: at 90 degrees a 640x480
            // image gets a 480x640 reader.
            boolean swapSides = rotation % 180 != 0;
            int width = swapSides ? image.getHeight() : image.getWidth();
            int height = swapSides ? image.getWidth() : image.getHeight();
            imageReader = new p0_2(D2.a_2.i(width, height, PixelFormat.RGBA_8888, 2));
            U_2 rgbImage = ImageProcessingUtil.convertYUVToRGB(image, imageReader,
                ByteBuffer.allocateDirect(image.getWidth() * image.getHeight() * 4), rotation, false);
            // Closed before the null check, so the image is released even when conversion returns
            // null.
            image.close();
            if (rgbImage == null) {
              throw new Y_2("Can't covert YUV to RGB", null);
            }
            Bitmap bitmap = a.a_2.k(rgbImage);
            rgbImage.close();
            return bitmap;
          } else if (format == ImageFormat.JPEG || format == ImageFormat.JPEG_R) {
            e0_2 image = (e0_2) data;
            Bitmap decoded = a.a_2.k(image);
            image.close();
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix,
                true);
          } else {
            // This IllegalArgumentException is not caught below and reaches the caller unwrapped.
            throw new IllegalArgumentException("Invalid postview image format : " + format);
          }
        } catch (UnsupportedOperationException e) {
          String formatName = format == ImageFormat.YUV_420_888 ? "YUV" : "JPEG";
          throw new Y_2("Can't convert " + formatName + " to bitmap", e);
        } finally {
          // Only the YUV path creates the reader, and it is closed on every exit from that path,
          // failures included.
          if (imageReader != null) {
            imageReader.close();
          }
        }
      }
      case 7: {
        C.d request = (C.d) input;
        e0_2 image = request.b;
        u_2 options = request.a;
        F.h_2 exif;
        if (a.a_2.x(image.k())) {
          // Read EXIF from the encoded bytes, then rewind the plane buffer.
          try {
            // Rewinds and copies the whole first plane buffer up to its capacity, so the EXIF
            // parser sees every byte whatever position earlier readers left.
            ByteBuffer buffer = image.c()[0].c();
            buffer.rewind();
            byte[] bytes = new byte[buffer.capacity()];
            buffer.get(bytes);
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            exif = new F.h_2(new C0.h_2(stream));
            image.c()[0].c().rewind();
          } catch (IOException e) {
            throw new Y_2("Failed to extract EXIF data.", e);
          }
        } else {
          exif = null;
        }
        if (K.b_2.a.g(ImageCaptureRotationOptionQuirk.class) == null && a.a_2.x(image.k())) {
          // Apply the rotation that remains after the EXIF orientation to size, crop rect and transform.
          android.support.v4.media.session.b_2.i(exif, "JPEG image must have exif.");
          Size size = new Size(image.getWidth(), image.getHeight());
          // This is the requested rotation minus the one EXIF already records: asking for 90 with
          // EXIF at 90 leaves 0, and with EXIF at 0 it leaves 90.
          int remainingRotation = options.e - exif.b();
          Size rotatedSize;
          // When F.u_2.d accepts that rotation, width and height swap, so 4000x3000 becomes
          // 3000x4000.
          if (F.u_2.d(F.u_2.i(remainingRotation))) {
            rotatedSize = new Size(size.getHeight(), size.getWidth());
          } else {
            rotatedSize = size;
          }
          Matrix rotationMatrix = F.u_2.a(new RectF(0.0F, 0.0F, size.getWidth(), size.getHeight()),
              new RectF(0.0F, 0.0F, rotatedSize.getWidth(), rotatedSize.getHeight()), remainingRotation,
              false);
          RectF mappedCrop = new RectF(options.d);
          rotationMatrix.mapRect(mappedCrop);
          // Rotation can leave left past right or top past bottom, so sort restores a proper
          // rectangle before it is rounded to pixels.
          mappedCrop.sort();
          Rect cropRect = new Rect();
          mappedCrop.round(cropRect);
          int exifRotation = exif.b();
          Matrix transform = new Matrix(options.g);
          transform.postConcat(rotationMatrix);
          v_2 imageInfo = image.e() instanceof I.c_2 ? ((I.c_2) image.e()).a : new MediaTaskHandler(18);
          // This packet reports the EXIF rotation, while its size, crop and transform already
          // include the remaining rotation.
          return new N.b_2(image, exif, image.k(), rotatedSize, cropRect, exifRotation, transform,
              imageInfo);
        }
        // When the quirk is present or a.a_2.x rejects k(), crop, rotation and transform pass
        // through unchanged and the size is the image's own.
        Rect cropRect = options.d;
        v_2 imageInfo = image.e() instanceof I.c_2 ? ((I.c_2) image.e()).a : new MediaTaskHandler(18);
        int rotationDegrees = options.e;
        Matrix transform = options.g;
        Size size = new Size(image.getWidth(), image.getHeight());
        if (a.a_2.x(image.k())) {
          android.support.v4.media.session.b_2.i(exif, "JPEG image must have Exif.");
        }
        return new N.b_2(image, exif, image.k(), size, cropRect, rotationDegrees, transform, imageInfo);
      }
      default:
        return input;
    }
  }

  @Override
  public boolean c(E0.u_2 format) {
    switch (kind) {
      case 10: {
        String mimeType = format.m;
        // Objects.equals returns false for a null MIME type instead of throwing; n and r accept
        // the same eight types.
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt")
            || Objects.equals(mimeType, "application/x-mp4-vtt")
            || Objects.equals(mimeType, "application/x-subrip")
            || Objects.equals(mimeType, "application/x-quicktime-tx3g")
            || Objects.equals(mimeType, "application/pgs")
            || Objects.equals(mimeType, "application/dvbsubs")
            || Objects.equals(mimeType, "application/ttml+xml");
      }
      default:
        return false;
    }
  }

  @Override
  public void close() {}

  @Override
  public R0_2 d() {
    return R0_2.b;
  }

  @Override
  public long e() {
    return -1L;
  }

  @Override
  public void f() {}

  @Override
  public D.u_2 g() {
    return D.u_2.UNKNOWN;
  }

  @Override
  public long h(f1.j_2 input) {
    return -1L;
  }

  @Override
  public boolean i(int i) {
    return false;
  }

  @Override
  public void j(String value) {}

  @Override
  public CharSequence k(Preference preference) {
    EditTextPreference editTextPreference = (EditTextPreference) preference;
    // TextUtils.isEmpty treats null and empty text alike, so both show the not_set string.
    return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.getContext().getString(R.string.not_set) : editTextPreference.getText();
  }

  @Override
  public Object l(Uri uri, J0.j_2 stream) throws IOException {
    // Reads only the first line; an empty stream gives null, which is passed on to A.N.
    return A.N(new BufferedReader(new InputStreamReader(stream)).readLine());
  }

  @Override
  public CaptureResult m() {
    return null;
  }

  @Override
  public C1.m_2 n(E0.u_2 format) {
    switch (kind) {
      case 10: {
        String mimeType = format.m;
        // A null MIME type skips the switch and throws the same exception as an unknown type.
        if (mimeType != null) {
          List initializationData = format.p;
          switch (mimeType) {
            case "application/dvbsubs":
              // Only the dvbsubs, tx3g and ssa parsers receive the format's initialization data.
              return new E1.i_2(initializationData);
            case "application/pgs":
              return new F1.b_2(0);
            case "application/x-mp4-vtt":
              return new K1.a_2(0);
            case "text/vtt":
              return new K1.j_2();
            case "application/x-quicktime-tx3g":
              return new J1.a_2(initializationData);
            case "text/x-ssa":
              return new G1.b_2(initializationData);
            case "application/x-subrip":
              return new H1.a_2();
            case "application/ttml+xml":
              return new I1.e_2();
            default:
              break;
          }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
      }
      default:
        // Every kind other than 10 throws here, matching c, which returns false for those kinds.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }
  }

  @Override
  public f1.x_2 o() {
    return new f1.p_2(-9223372036854775807L);
  }

  @Override
  public t_2 p() {
    return t_2.UNKNOWN;
  }

  @Override
  public s_2 q() {
    return s_2.UNKNOWN;
  }

  @Override
  public int r(E0.u_2 format) {
    switch (kind) {
      case 10: {
        String mimeType = format.m;
        if (mimeType != null) {
          switch (mimeType) {
            case "application/dvbsubs":
            case "application/pgs":
            case "application/x-mp4-vtt":
            case "application/x-quicktime-tx3g":
              // These four types return 2 and the next four return 1; null or unknown types throw,
              // as in n.
              return 2;
            case "text/vtt":
            case "text/x-ssa":
            case "application/x-subrip":
            case "application/ttml+xml":
              return 1;
            default:
              break;
          }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
      }
      default:
        return 1;
    }
  }

  @Override
  public void s(long position) {}

}
