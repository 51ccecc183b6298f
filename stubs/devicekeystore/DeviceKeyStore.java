// Stand-in for the device keystore: keys in memory, the providers AndroidKeyStore,
// AndroidKeyStoreBCWorkaround and AndroidOpenSSL, and BouncyCastle doing the work. Call install()
// first, as the platform does on a device.
package devicekeystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Holds keystore entries in one static in-memory map shared by every Store instance, which the key
 * generators fill under the spec's alias on each generate call and Store reads and deletes by
 * alias. install() registers the generator and keystore classes by name under AndroidKeyStore, and
 * it maps the cipher names of the other two providers to BouncyCastle classes.
 */
public final class DeviceKeyStore {
  private static final Map<String, KeyStore.Entry> ENTRIES = new ConcurrentHashMap<>();
  private static final Provider BC = new BouncyCastleProvider();
  private static final String RSA = "org.bouncycastle.jcajce.provider.asymmetric.rsa.CipherSpi$PKCS1v1_5Padding";

  private DeviceKeyStore() {}

  /** Installs the providers, replacing any of the same names. */
  public static synchronized void install() {
    Provider store = provider("AndroidKeyStore");
    store.put("KeyStore.AndroidKeyStore", Store.class.getName());
    store.put("KeyGenerator.HmacSHA256", HmacKeys.class.getName());
    store.put("KeyGenerator.AES", AesKeys.class.getName());
    store.put("KeyPairGenerator.RSA", RsaKeys.class.getName());
    Provider workaround = provider("AndroidKeyStoreBCWorkaround");
    workaround.put("Cipher.AES/CBC/PKCS7Padding", "org.bouncycastle.jcajce.provider.symmetric.AES$CBC");
    workaround.put("Cipher.RSA/ECB/PKCS1Padding", RSA);
    Provider openSsl = provider("AndroidOpenSSL");
    openSsl.put("Cipher.RSA/ECB/PKCS1Padding", RSA);
    for (Provider provider : new Provider[] {store, workaround, openSsl}) {
      Security.removeProvider(provider.getName());
      Security.addProvider(provider);
    }
  }

  private static <T> T spec(AlgorithmParameterSpec params, Class<T> type)
      throws InvalidAlgorithmParameterException {
    if (!type.isInstance(params)) {
      throw new InvalidAlgorithmParameterException("Needs a " + type.getSimpleName());
    }
    return type.cast(params);
  }

  private static Provider provider(String name) {
    return new Provider(name, "1.0", "Device keystore stand-in") {};
  }

  /** The keystore: its entries by alias. */
  public static final class Store extends KeyStoreSpi {
    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
      return ENTRIES.get(alias);
    }

    /**
     * Always throws here, while the device keystore's getKey returns the stored key.
     */
    @Override
    public Key engineGetKey(String alias, char[] password) {
      throw new UnsupportedOperationException();
    }

    /**
     * Always throws, while the device keystore returns the stored certificate chain.
     */
    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      throw new UnsupportedOperationException();
    }

    /**
     * Gives null for every alias, while the device keystore reports when the entry was made.
     */
    @Override
    public Date engineGetCreationDate(String alias) {
      return null;
    }

    /**
     * Importing a key always throws here, while the device keystore accepts key entries.
     */
    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineDeleteEntry(String alias) {
      ENTRIES.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(ENTRIES.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return ENTRIES.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return ENTRIES.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return ENTRIES.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException();
    }

    /**
     * Ignores both arguments, while the device keystore rejects a non-null stream.
     */
    @Override
    public void engineLoad(InputStream stream, char[] password) {}
  }

  /** Makes a secret key, 256 bits unless the KeyGenParameterSpec sets a size, and stores it. */
  public abstract static class SecretKeys extends KeyGeneratorSpi {
    private final String algorithm;
    private KeyGenParameterSpec spec;

    SecretKeys(String algorithm) {
      this.algorithm = algorithm;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      spec = spec(params, KeyGenParameterSpec.class);
    }

    @Override
    protected void engineInit(SecureRandom random) {
      throw new UnsupportedOperationException("Needs a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
      throw new UnsupportedOperationException("Needs a KeyGenParameterSpec");
    }

    @Override
    protected SecretKey engineGenerateKey() {
      // AES with no size set gets 256 bits here, while the device keystore defaults AES to 128
      // bits.
      byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 256) / 8];
      new SecureRandom().nextBytes(bytes);
      // The key holds its raw bytes, so getEncoded gives them, while device keystore keys never
      // expose their material.
      SecretKey key = new SecretKeySpec(bytes, algorithm);
      ENTRIES.put(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key));
      return key;
    }
  }

  public static final class HmacKeys extends SecretKeys {
    public HmacKeys() {
      super("HmacSHA256");
    }
  }

  public static final class AesKeys extends SecretKeys {
    public AesKeys() {
      super("AES");
    }
  }

  /** Makes an RSA key pair with a self-signed certificate from a KeyPairGeneratorSpec, and stores it. */
  public static final class RsaKeys extends KeyPairGeneratorSpi {
    private KeyPairGeneratorSpec spec;

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      spec = spec(params, KeyPairGeneratorSpec.class);
    }

    @Override
    public void initialize(int keySize, SecureRandom random) {
      throw new UnsupportedOperationException("Needs a KeyPairGeneratorSpec");
    }

    @Override
    public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", BC);
        generator.initialize(spec.getKeySize());
        KeyPair pair = generator.generateKeyPair();
        Certificate certificate = new JcaX509CertificateConverter().setProvider(BC).getCertificate(
            new JcaX509v3CertificateBuilder(spec.getSubjectDN(), spec.getSerialNumber(),
                spec.getStartDate(), spec.getEndDate(), spec.getSubjectDN(), pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(BC)
                    .build(pair.getPrivate())));
        ENTRIES.put(spec.getKeystoreAlias(),
            new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {certificate}));
        return pair;
      } catch (GeneralSecurityException | OperatorCreationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
