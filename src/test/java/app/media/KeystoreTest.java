/*
 * Robolectric tests of keystore-backed encryption through MediaTaskHandler: handlers 12, 13 and 0
 * generate an HMAC seed, an AES key and an RSA key, then encrypt, and each test checks the output
 * by decrypting with standard JCA classes. DeviceKeyStore.install runs before each test, ahead of
 * any AndroidKeyStore lookup. For the HMAC seed, hkdfExpand derives both the AES key and the MAC
 * key, and a separate test pins its length limits and the transformation names.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import devicekeystore.DeviceKeyStore;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeystoreTest {
  /**
   * Only byte equality is checked, so the platform charset used by getBytes doesn't matter.
   */
  private static final byte[] INPUT = "user name".getBytes();

  @Before
  public void install() {
    DeviceKeyStore.install();
  }

  private static KeyStore.Entry entry(MediaTaskHandler handler, String alias) throws Exception {
    // generateKey gets the handler itself as its first argument; the entry is then read back by
    // alias from a newly loaded store.
    handler.generateKey(handler, alias, RuntimeEnvironment.getApplication());
    KeyStore store = KeyStore.getInstance("AndroidKeyStore");
    // A KeyStore must be loaded before getEntry, which otherwise throws KeyStoreException.
    store.load(null);
    return store.getEntry(alias, null);
  }

  @Test
  public void hmacSeededEncryptionVerifiesAndDecrypts() throws Exception {
    MediaTaskHandler handler = new MediaTaskHandler(12);
    KeyStore.Entry entry = entry(handler, "hmac");
    // 34 is the API level passed; the output is one length byte, the IV, one length byte, the MAC,
    // then the cipher text.
    ByteBuffer out = ByteBuffer.wrap(handler.encryptWithKeystore(handler, 34, entry, INPUT));
    // out.get() reads a signed byte; the 16-byte IV and the 32-byte HMAC-SHA256 tag are below 128,
    // so the lengths read as positive.
    byte[] iv = new byte[out.get()];
    out.get(iv);
    byte[] mac = new byte[out.get()];
    out.get(mac);
    byte[] cipherText = new byte[out.remaining()];
    out.get(cipherText);
    SecretKey seed = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
    Mac check = Mac.getInstance("HmacSHA256");
    // A 48-byte expansion holds the AES key in bytes 0-31, equal to hkdfExpand(seed, 32) by the
    // prefix rule, and the MAC key in bytes 32-47.
    check.init(new SecretKeySpec(Arrays.copyOfRange(MediaTaskHandler.hkdfExpand(seed, 48), 32, 48), "HmacSHA256"));
    // The MAC covers the IV and then the cipher text, so tampering with either is caught.
    check.update(iv);
    assertArrayEquals(check.doFinal(cipherText), mac);
    Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
    aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MediaTaskHandler.hkdfExpand(seed, 32), "AES"),
        new IvParameterSpec(iv));
    assertArrayEquals(INPUT, aes.doFinal(cipherText));
  }

  @Test
  public void aesEncryptionIsIvThenCipherText() throws Exception {
    MediaTaskHandler handler = new MediaTaskHandler(13);
    KeyStore.Entry entry = entry(handler, "aes");
    // AES output is a 16-byte IV followed by the cipher text, with no length prefix and no MAC.
    byte[] out = handler.encryptWithKeystore(handler, 34, entry, INPUT);
    Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
    aes.init(Cipher.DECRYPT_MODE, ((KeyStore.SecretKeyEntry) entry).getSecretKey(),
        new IvParameterSpec(out, 0, 16));
    assertArrayEquals(INPUT, aes.doFinal(out, 16, out.length - 16));
  }

  @Test
  public void rsaEncryptionDecryptsWithThePrivateKeyOnEitherProvider() throws Exception {
    MediaTaskHandler handler = new MediaTaskHandler(0);
    KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) entry(handler, "rsa");
    // PKCS1 padding is randomized, so each API level's output differs, yet the private key must
    // decrypt both back to INPUT.
    for (int apiLevel : new int[] {23, 22}) {
      Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      rsa.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
      assertArrayEquals(INPUT, rsa.doFinal(handler.encryptWithKeystore(handler, apiLevel, entry, INPUT)));
    }
  }

  @Test
  public void hkdfExpandTransformationsAndNone() throws Exception {
    // The seed's bytes are irrelevant here; only output lengths and the prefix relation are
    // checked.
    SecretKey seed = new SecretKeySpec(new byte[32], "HmacSHA256");
    byte[] longer = MediaTaskHandler.hkdfExpand(seed, 48);
    // A 16-byte expansion equals the first 16 bytes of a 48-byte one, so shorter keys are prefixes
    // of longer ones.
    assertArrayEquals(Arrays.copyOf(longer, 16), MediaTaskHandler.hkdfExpand(seed, 16));
    // 0 bytes and 255*32+1 = 8161 bytes are both rejected; 8160 is HKDF's ceiling of 255 SHA-256
    // blocks.
    assertThrows(IllegalArgumentException.class, () -> MediaTaskHandler.hkdfExpand(seed, 0));
    assertThrows(IllegalArgumentException.class, () -> MediaTaskHandler.hkdfExpand(seed, 255 * 32 + 1));
    // Handler 12 appends the MAC algorithm after the 256 key size, 13 stops at 256, 14 is "None"
    // and 1 is RSA at 2048.
    assertEquals("AES/CBC/PKCS7Padding/256/HmacSHA256", new MediaTaskHandler(12).getTransformation());
    assertEquals("AES/CBC/PKCS7Padding/256", new MediaTaskHandler(13).getTransformation());
    MediaTaskHandler none = new MediaTaskHandler(14);
    assertEquals("None", none.getTransformation());
    none.generateKey(none, "none", RuntimeEnvironment.getApplication());
    // Handler 14 does not encrypt: it returns the very same array, checked with assertSame, and
    // accepts a null entry.
    assertSame(INPUT, none.encryptWithKeystore(none, 34, null, INPUT));
    assertEquals("RSA/ECB/PKCS1Padding/2048", new MediaTaskHandler(1).getTransformation());
  }
}
