/*
 * Single class implementing the key and parameter parsers, serializers and primitive constructor,
 * with the kind byte fixed at construction choosing a branch in each method. The AES-CMAC cases
 * are handled inline: kind 11 serializes parameters, 12 parses parameters, 13 serializes keys, 14
 * parses keys, and 9 and 10 build MAC primitives. Other kinds forward to Util, ProtoFormats or
 * ProtoCodecs, or build AEAD and cipher primitives. In every method, any kind not matched
 * explicitly goes to the default branch, so an instance gives meaningful results only from the
 * methods its kind was chosen for.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

public final class PrimitiveDispatcher implements ParametersParser, KeyParser, ParametersSerializer, KeySerializer, PrimitiveConstructor {
   public final byte kind;

   public PrimitiveDispatcher(byte kind) {
      this.kind = kind;
   }

   public static void throwIndexOutOfBounds(String message) {
      throw new IndexOutOfBoundsException(message);
   }

   @Override
   public final KeyMaterial parseKey(Holder serialization) throws GeneralSecurityException {
      // Kind 14 parses an AES-CMAC key here; 19 goes to Util, 24 to ProtoFormats, and any other
      // kind to ProtoCodecs.
      switch (this.kind) {
         case 14:
            // The type URL must match exactly; any other URL is passed to ParseErrors.fail instead
            // of being parsed.
            boolean matches = ((String)serialization.primary).equals("type.googleapis.com/google.crypto.tink.AesCmacKey");
            CmacKey key = null;
            if (matches) {
               try {
                  CmacKeyProto proto = CmacKeyProto.parseFrom((ByteStringValue)serialization.payload, ProtoExtensions.empty());
                  // This exception is not one of the caught types, so it leaves the method
                  // unchanged rather than being replaced by the generic parsing message.
                  if (proto.getVersion() != 0) {
                     throw new GeneralSecurityException("Only version 0 keys are accepted");
                  }

                  KeyBuilder parametersBuilder = CmacParameters.builder();
                  // The key size comes from the length of the stored key bytes; a 32-byte value
                  // gives a key size of 32.
                  parametersBuilder.setKeySize(proto.getKeyValue().size());
                  parametersBuilder.setTagSize(proto.getParams().getTagSize());
                  // The output prefix type held in tertiary selects the CMAC variant.
                  parametersBuilder.option = CmacVariants.toVariant((OutputPrefix)serialization.tertiary);
                  CmacParameters parameters = parametersBuilder.buildParameters();
                  // The key builder gets the finished parameters first, then the secret material
                  // and the id requirement taken from extra.
                  KeyBuilder keyBuilder = new KeyBuilder((byte) 2, false);
                  keyBuilder.material = null;
                  keyBuilder.option = null;
                  keyBuilder.parameters = parameters;
                  byte[] keyBytes = proto.getKeyValue().toByteArray();
                  keyBuilder.material = new SecretHolder(SecretBytes.copyFrom(keyBytes), (byte) 29);
                  keyBuilder.option = (Integer)serialization.extra;
                  key = keyBuilder.buildKey();
               } catch (ProtoParseException | IllegalArgumentException e) {
                  // Protobuf parse errors and argument errors from the builders are reported with
                  // one fixed message, hiding the original cause.
                  TinkKeyConverter.throwGeneralSecurityException("Parsing AesCmacKey failed");
               }
            } else {
               ParseErrors.fail("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
            }

            return key;
         case 19:
            return Util.parseKey(serialization);
         case 24:
            return ProtoFormats.parseKey(serialization);
         default:
            return ProtoCodecs.parseKey(serialization);
      }
   }

   @Override
   public final KeyParameters parseParameters(ParametersRecord record) throws GeneralSecurityException {
      // Kind 12 parses AES-CMAC parameters here; 17 goes to Util, 22 to ProtoFormats, and anything
      // else to ProtoCodecs.
      byte kind = this.kind;
      if (kind != 12) {
         if (kind != 17) {
            return kind != 22 ? ProtoCodecs.parseParameters(record) : ProtoFormats.parseParameters(record);
         } else {
            return Util.parseParameters(record);
         }
      } else {
         String typeUrl = (String)record.typeUrl;
         CmacParameters parameters;
         if (typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            CmacKeyFormat format;
            try {
               // Unlike parseKey, a parse failure here keeps the original exception as the cause.
               format = CmacKeyFormat.parseFrom((ByteStringValue)record.value, ProtoExtensions.empty());
            } catch (ProtoParseException e) {
               throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e);
            }

            KeyBuilder builder = CmacParameters.builder();
            // The key size is read from the format's own field, not from any key bytes, since a
            // parameters record carries none.
            builder.setKeySize(format.getKeySize());
            builder.setTagSize(format.getParams().getTagSize());
            builder.option = CmacVariants.toVariant((OutputPrefix)record.outputPrefix);
            parameters = builder.buildParameters();
         } else {
            ParseErrors.fail(Checks.concat("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ", typeUrl));
            parameters = null;
         }

         return parameters;
      }
   }

   @Override
   public final ParametersRecord serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
      // Kind 11 serializes AES-CMAC parameters here; 16 goes to Util, 21 to ProtoFormats, and
      // anything else to ProtoCodecs.
      byte kind = this.kind;
      if (kind != 11) {
         if (kind != 16) {
            return kind != 21 ? ProtoCodecs.serializeParameters((CipherParameters)parameters) : ProtoFormats.serializeParameters((AeadParameters)parameters);
         } else {
            return Util.serializeParameters((SymmetricParameters)parameters);
         }
      } else {
         CmacParameters cmacParameters = (CmacParameters)parameters;
         OutputPrefix prefix = CmacVariants.toOutputPrefix(cmacParameters.variant);
         MessageBuilder formatBuilder = CmacKeyFormat.newBuilder();
         MessageBuilder paramsBuilder = CmacParams.newBuilder();
         int size = cmacParameters.tagSize;
         // As in protobuf-lite builders, copyOnWrite is called before each direct write to the
         // builder's instance, so a message already returned by build is never altered.
         paramsBuilder.copyOnWrite();
         ((CmacParams)paramsBuilder.instance).setTagSize(size);
         CmacParams params = (CmacParams)paramsBuilder.build();
         formatBuilder.copyOnWrite();
         ((CmacKeyFormat)formatBuilder.instance).setParams(params);
         size = cmacParameters.keySize;
         formatBuilder.copyOnWrite();
         ((CmacKeyFormat)formatBuilder.instance).setKeySize(size);
         // The record pairs the fixed type URL with the prefix derived from the variant and the
         // serialized format, which is what parseParameters kind 12 reads back.
         return ParametersRecord.create("type.googleapis.com/google.crypto.tink.AesCmacKey", prefix, ((CmacKeyFormat)formatBuilder.build()).toByteString());
      }
   }

   @Override
   public final Holder serializeKey(KeyMaterial key) throws GeneralSecurityException {
      // Kind 13 serializes AES-CMAC keys here; 18 goes to Util, 23 to ProtoFormats, and anything
      // else to ProtoCodecs.
      byte kind = this.kind;
      if (kind != 13) {
         if (kind != 18) {
            return kind != 23 ? ProtoCodecs.serializeKey((CipherKey)key) : ProtoFormats.serializeKey((AeadKey)key);
         } else {
            return Util.serializeKey((SymmetricKey)key);
         }
      } else {
         CmacKey cmacKey = (CmacKey)key;
         MessageBuilder keyBuilder = CmacKeyProto.newBuilder();
         CmacParameters parameters = cmacKey.parameters;
         MessageBuilder paramsBuilder = CmacParams.newBuilder();
         int tagSize = parameters.tagSize;
         paramsBuilder.copyOnWrite();
         ((CmacParams)paramsBuilder.instance).setTagSize(tagSize);
         CmacParams params = (CmacParams)paramsBuilder.build();
         keyBuilder.copyOnWrite();
         ((CmacKeyProto)keyBuilder.instance).setParams(params);
         // The secret bytes are copied into a fresh array and then into a byte string for the
         // proto field.
         byte[] keyBytes = ((SecretBytes)cmacKey.keyMaterial.bytes).toByteArray();
         LiteralByteString keyValue = ByteStringValue.copyFrom(keyBytes, 0, keyBytes.length);
         keyBuilder.copyOnWrite();
         ((CmacKeyProto)keyBuilder.instance).setKeyValue(keyValue);
         // The holder carries the type URL, the serialized key, the fixed SYMMETRIC prefix value,
         // the variant's output prefix and the id requirement. parseKey kind 14 reads these back,
         // taking the output prefix from tertiary and the id requirement from extra.
         return Holder.create("type.googleapis.com/google.crypto.tink.AesCmacKey", ((CmacKeyProto)keyBuilder.build()).toByteString(), OutputPrefix.SYMMETRIC, CmacVariants.toOutputPrefix(cmacKey.parameters.variant), cmacKey.idRequirement);
      }
   }

   @Override
   public final Object createPrimitive(KeyMaterial key) throws GeneralSecurityException {
      // Kinds 1 to 10, 15 and 20 each pick a primitive; any other kind builds a CipherAead from a
      // CipherKey.
      byte kind = this.kind;
      Object primitive = null;
      switch (kind) {
         case 1:
            return AeadPrimitives.create((AeadKey)key);
         case 2:
            ProviderCipherKey cipherKey = (ProviderCipherKey)key;
            try {
               // This call only probes whether a cipher can be obtained. If it throws, a
               // CipherAead with tag 1 is built from the key bytes and prefix; otherwise the
               // provider of a freshly obtained cipher is passed on.
               ProviderCipher.getCipher();
            } catch (GeneralSecurityException e) {
               return new CipherAead(((SecretBytes)cipherKey.keyMaterial.bytes).toByteArray(), cipherKey.prefix.toByteArray(), (byte) 1);
            }

            Cipher cipher = ProviderCipher.getCipher();
            return new ProviderCipher(((SecretBytes)cipherKey.keyMaterial.bytes).toByteArray(), cipherKey.prefix.toByteArray(), cipher.getProvider());
         case 3:
            return SymmetricPrimitives.create((SymmetricKey)key);
         case 4:
            ExtendedCipherKey extendedKey = (ExtendedCipherKey)key;
            try {
               ProviderCipher.getCipher();
            } catch (GeneralSecurityException e) {
               // Same probe and fallback as kind 2, but the fallback CipherAead uses tag 4 and the
               // success path builds an ExtendedProviderCipher.
               return new CipherAead(((SecretBytes)extendedKey.keyMaterial.bytes).toByteArray(), extendedKey.prefix.toByteArray(), (byte) 4);
            }

            Cipher extendedCipher = ProviderCipher.getCipher();
            return new ExtendedProviderCipher(((SecretBytes)extendedKey.keyMaterial.bytes).toByteArray(), extendedKey.prefix.toByteArray(), extendedCipher.getProvider());
         case 5:
            return ExtendedPrimitives.create((ExtendedKey)key);
         case 6:
            return CipherAead.create((CipherKey)key);
         case 7:
            GcmSivKey sivKey = (GcmSivKey)key;
            // When Checks.isAllowed(1) is false, creation is refused with a FIPS-mode message.
            if (Checks.isAllowed(1)) {
               primitive = GcmSiv.create(sivKey);
            } else {
               TinkKeyConverter.throwGeneralSecurityException("Cannot use AesGcmSiv in FIPS mode");
            }

            return primitive;
         case 8:
            LegacyKey legacyKey = (LegacyKey)key;
            Holder serialization = legacyKey.serialization;
            // The AEAD is created by looking up the global registry with the stored type URL and
            // feeding it the serialized payload. The prefix bytes are then derived from the output
            // prefix type and the id requirement.
            AeadCipher aead = (AeadCipher)PrimitiveRegistry.global.lookup(AeadCipher.class, (String)serialization.primary).create((ByteStringValue)serialization.payload);
            byte[] prefix = OutputPrefixes.forKey((OutputPrefix)serialization.tertiary, (Integer)legacyKey.serialization.extra).toByteArray();
            return new CipherAead(aead, prefix);
         case 9:
            CmacKey cmacKey = (CmacKey)key;
            // Only 32-byte keys are accepted; for example, a 16-byte key is rejected with the size
            // message before any provider is tried.
            if (cmacKey.parameters.keySize == 32) {
               if (Checks.isAllowed(1)) {
                  Provider provider = Providers.preferred();
                  if (provider != null) {
                     try {
                        // The preferred provider is tried first. If there is none, or creation
                        // with it throws, a SoftwareCmac is built from the key without a provider.
                        return CmacPrimitive.create(cmacKey, provider);
                     } catch (GeneralSecurityException e) {
                        // Falls back to the built-in implementation below.
                     }
                  }

                  primitive = new SoftwareCmac(cmacKey);
               } else {
                  TinkKeyConverter.throwGeneralSecurityException("Cannot use AES-CMAC in FIPS-mode.");
               }
            } else {
               TinkKeyConverter.throwGeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
            }

            return primitive;
         case 10:
            CmacKey macKey = (CmacKey)key;
            if (macKey.parameters.keySize == 32) {
               // Unlike kind 9, this path has no Checks.isAllowed gate and no provider lookup. It
               // still requires a 32-byte key.
               primitive = new SoftwareCmac(macKey);
            } else {
               TinkKeyConverter.throwGeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
            }

            return primitive;
         case 15:
            return SymmetricPrimitives.create((SymmetricKey)key);
         case 20:
            return AeadPrimitives.create((AeadKey)key);
         default:
            return CipherAead.create((CipherKey)key);
      }
   }
}
