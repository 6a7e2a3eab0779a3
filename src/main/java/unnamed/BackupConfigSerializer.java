/*
 * Converts a backup configuration record of 25 properties to and from kotlinx.serialization
 * formats. One static descriptor lists the element names in index order. childSerializers,
 * deserialize and serialize all address elements by those same indices, 0 to 24, so adding,
 * removing or reordering a property means changing all four places together. Decoding collects
 * each element into a local and records which indices arrived in a bit mask, which is handed to
 * the BackupConfig constructor. Encoding always writes nickName and writes each other element only
 * when output.v0(descriptor) is true or the value differs from a fixed literal.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class BackupConfigSerializer implements GeneratedSerializer {
   /**
    * Java runs static initializers in textual order, so this instance exists before the static
    * block below hands it to the descriptor builder; moving that block above this line would pass
    * null.
    */
   public static final BackupConfigSerializer INSTANCE = new BackupConfigSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The 25 here matches the number of add calls below and the array length in
      // childSerializers, so all three must change together.
      DescriptorBuilder builder = new DescriptorBuilder("com.example.fwknop.data.backup.BackupConfig", INSTANCE, 25);
      // The flag is false only for nickName, the one element that serialize writes
      // unconditionally; every other element passes true.
      builder.add("nickName", false);
      builder.add("accessIp", true);
      builder.add("ports", true);
      builder.add("serverIp", true);
      builder.add("serverPort", true);
      builder.add("serverTimeout", true);
      builder.add("key", true);
      builder.add("keyBase64", true);
      builder.add("hmac", true);
      builder.add("natIp", true);
      builder.add("natPort", true);
      builder.add("serverCmd", true);
      builder.add("hmacBase64", true);
      builder.add("sshCmd", true);
      builder.add("legacy", true);
      builder.add("protocol", true);
      builder.add("digestType", true);
      builder.add("hmacType", true);
      builder.add("keepOpen", true);
      builder.add("gpgSig", true);
      builder.add("gpgKey", true);
      builder.add("useGpg", true);
      builder.add("knockSequence", true);
      builder.add("knockDelay", true);
      builder.add("wakeOnLan", true);
      // The builder itself serves as the descriptor shared by every method in this class.
      descriptor = builder;
   }

   /**
    * Entry i is the serializer for element i, so the order must match the add calls: booleans at
    * 7, 12, 14 and 18, longs at 19 and 20, the nullable boolean at 21, the int at 23 and strings
    * everywhere else.
    */
   @Override
   public final KSerializer[] childSerializers() {
      BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      KSerializer nullableBoolean = BuiltinSerializersKt.getNullable(booleanSerializer);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{
         stringSerializer,
         stringSerializer,
         stringSerializer,
         stringSerializer,
         stringSerializer,
         stringSerializer,
         stringSerializer,
         booleanSerializer,
         stringSerializer,
         stringSerializer,
         stringSerializer,
         stringSerializer,
         booleanSerializer,
         stringSerializer,
         booleanSerializer,
         stringSerializer,
         stringSerializer,
         stringSerializer,
         booleanSerializer,
         LongSerializer.INSTANCE,
         LongSerializer.INSTANCE,
         nullableBoolean,
         stringSerializer,
         IntSerializer.INSTANCE,
         stringSerializer
      };
   }

   /**
    * Reads elements in whatever order the decoder reports them until it returns -1; an element
    * that is never reported keeps its initial local value and its mask bit stays clear.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = BackupConfigSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      String nickName = null;
      String accessIp = null;
      String ports = null;
      String serverIp = null;
      String serverPort = null;
      String serverTimeout = null;
      String key = null;
      String hmac = null;
      String natIp = null;
      String natPort = null;
      String serverCmd = null;
      String sshCmd = null;
      String protocol = null;
      String digestType = null;
      String hmacType = null;
      long gpgSig = 0L;
      long gpgKey = 0L;
      Boolean useGpg = null;
      String knockSequence = null;
      String wakeOnLan = null;
      boolean keepOpen = false;
      boolean keyBase64 = false;
      boolean hmacBase64 = false;
      boolean legacy = false;
      boolean reading = true;
      // Bit i is set when element i is read; for example, reading serverTimeout (index 5) ORs in
      // 32, which is 1 << 5, and the finished mask becomes the constructor's first argument.
      int mask = 0;
      int knockDelay = 0;

      while(reading) {
         int index = composite.decodeElementIndex(descriptor);
         switch(index) {
         // -1 marks the end of the structure and stops the loop.
         case -1:
            reading = false;
            break;
         case 0:
            nickName = composite.b(0, descriptor);
            mask |= 1;
            break;
         case 1:
            accessIp = composite.b(1, descriptor);
            mask |= 2;
            break;
         case 2:
            ports = composite.b(2, descriptor);
            mask |= 4;
            break;
         case 3:
            serverIp = composite.b(3, descriptor);
            mask |= 8;
            break;
         case 4:
            serverPort = composite.b(4, descriptor);
            mask |= 16;
            break;
         case 5:
            serverTimeout = composite.b(5, descriptor);
            mask |= 32;
            break;
         case 6:
            key = composite.b(6, descriptor);
            mask |= 64;
            break;
         case 7:
            keyBase64 = composite.C(7, descriptor);
            mask |= 128;
            break;
         case 8:
            hmac = composite.b(8, descriptor);
            mask |= 256;
            break;
         case 9:
            natIp = composite.b(9, descriptor);
            mask |= 512;
            break;
         case 10:
            natPort = composite.b(10, descriptor);
            mask |= 1024;
            break;
         case 11:
            serverCmd = composite.b(11, descriptor);
            mask |= 2048;
            break;
         case 12:
            hmacBase64 = composite.C(12, descriptor);
            mask |= 4096;
            break;
         case 13:
            sshCmd = composite.b(13, descriptor);
            mask |= 8192;
            break;
         case 14:
            legacy = composite.C(14, descriptor);
            mask |= 16384;
            break;
         case 15:
            protocol = composite.b(15, descriptor);
            mask |= 32768;
            break;
         case 16:
            digestType = composite.b(16, descriptor);
            mask |= 65536;
            break;
         case 17:
            hmacType = composite.b(17, descriptor);
            mask |= 131072;
            break;
         case 18:
            keepOpen = composite.C(18, descriptor);
            mask |= 262144;
            break;
         case 19:
            gpgSig = composite.t(19, descriptor);
            mask |= 524288;
            break;
         case 20:
            gpgKey = composite.t(20, descriptor);
            mask |= 1048576;
            break;
         case 21:
            // The nullable element goes through the serializer-based call with the current useGpg
            // as the previous value, so it can yield null as well as true or false.
            useGpg = (Boolean)composite.decodeNullableSerializableElement(descriptor, 21, BooleanSerializer.INSTANCE, useGpg);
            mask |= 2097152;
            break;
         case 22:
            knockSequence = composite.b(22, descriptor);
            mask |= 4194304;
            break;
         case 23:
            knockDelay = composite.h(23, descriptor);
            mask |= 8388608;
            break;
         case 24:
            wakeOnLan = composite.b(24, descriptor);
            mask |= 16777216;
            break;
         // Any index outside 0 to 24 aborts decoding with UnknownFieldException carrying that
         // index.
         default:
            throw new UnknownFieldException(index);
         }
      }

      composite.endStructure(descriptor);
      // Arguments follow the mask in element-index order, so reordering the constructor's
      // parameters requires reordering this call.
      return new BackupConfig(
         mask,
         nickName,
         accessIp,
         ports,
         serverIp,
         serverPort,
         serverTimeout,
         key,
         keyBase64,
         hmac,
         natIp,
         natPort,
         serverCmd,
         hmacBase64,
         sshCmd,
         legacy,
         protocol,
         digestType,
         hmacType,
         keepOpen,
         gpgSig,
         gpgKey,
         useGpg,
         knockSequence,
         knockDelay,
         wakeOnLan
      );
   }

   /**
    * Reads every property of the value, opens the structure, writes elements in index order 0 to
    * 24, then closes it.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      BackupConfig config = (BackupConfig)value;
      // Throws NullPointerException for a null value before any encoding starts.
      config.getClass();
      String wakeOnLan = config.wakeOnLan;
      int knockDelay = config.knockDelay;
      String knockSequence = config.knockSequence;
      Boolean useGpg = config.useGpg;
      long gpgKey = config.gpgKey;
      long gpgSig = config.gpgSig;
      boolean keepOpen = config.keepOpen;
      String hmacType = config.hmacType;
      String digestType = config.digestType;
      String protocol = config.protocol;
      boolean legacy = config.legacy;
      String sshCmd = config.sshCmd;
      boolean hmacBase64 = config.hmacBase64;
      String serverCmd = config.serverCmd;
      SerialDescriptor descriptor = BackupConfigSerializer.descriptor;
      Encoder output = (Encoder) encoder.beginStructure(descriptor);
      String nickName = config.nickName;
      String natPort = config.natPort;
      String natIp = config.natIp;
      String hmac = config.hmac;
      boolean keyBase64 = config.keyBase64;
      String key = config.key;
      String serverTimeout = config.serverTimeout;
      String serverPort = config.serverPort;
      String serverIp = config.serverIp;
      String ports = config.ports;
      String accessIp = config.accessIp;
      // nickName is written with no condition, matching its false flag in the descriptor.
      output.encodeStringElement(descriptor, 0, nickName);
      // The same pattern holds for the rest: an element is skipped only when output.v0(descriptor)
      // is false and the value equals its literal, so an accessIp of "Resolve IP" is left out and
      // any other text is written.
      if (output.v0(descriptor) || !StringUtils.equal(accessIp, "Resolve IP")) {
         output.encodeStringElement(descriptor, 1, accessIp);
      }

      if (output.v0(descriptor) || !StringUtils.equal(ports, "")) {
         output.encodeStringElement(descriptor, 2, ports);
      }

      if (output.v0(descriptor) || !StringUtils.equal(serverIp, "")) {
         output.encodeStringElement(descriptor, 3, serverIp);
      }

      // Example: with v0 false, serverPort "62201" writes nothing, while "443" writes element 4.
      if (output.v0(descriptor) || !StringUtils.equal(serverPort, "62201")) {
         output.encodeStringElement(descriptor, 4, serverPort);
      }

      if (output.v0(descriptor) || !StringUtils.equal(serverTimeout, "")) {
         output.encodeStringElement(descriptor, 5, serverTimeout);
      }

      if (output.v0(descriptor) || !StringUtils.equal(key, "")) {
         output.encodeStringElement(descriptor, 6, key);
      }

      // Boolean elements are written only when true, unless v0 reports true.
      if (output.v0(descriptor) || keyBase64) {
         output.encodeBooleanElement(descriptor, 7, keyBase64);
      }

      if (output.v0(descriptor) || !StringUtils.equal(hmac, "")) {
         output.encodeStringElement(descriptor, 8, hmac);
      }

      if (output.v0(descriptor) || !StringUtils.equal(natIp, "")) {
         output.encodeStringElement(descriptor, 9, natIp);
      }

      if (output.v0(descriptor) || !StringUtils.equal(natPort, "")) {
         output.encodeStringElement(descriptor, 10, natPort);
      }

      if (output.v0(descriptor) || !StringUtils.equal(serverCmd, "")) {
         output.encodeStringElement(descriptor, 11, serverCmd);
      }

      if (output.v0(descriptor) || hmacBase64) {
         output.encodeBooleanElement(descriptor, 12, hmacBase64);
      }

      if (output.v0(descriptor) || !StringUtils.equal(sshCmd, "")) {
         output.encodeStringElement(descriptor, 13, sshCmd);
      }

      if (output.v0(descriptor) || legacy) {
         output.encodeBooleanElement(descriptor, 14, legacy);
      }

      if (output.v0(descriptor) || !StringUtils.equal(protocol, "udp")) {
         output.encodeStringElement(descriptor, 15, protocol);
      }

      if (output.v0(descriptor) || !StringUtils.equal(digestType, "SHA256")) {
         output.encodeStringElement(descriptor, 16, digestType);
      }

      if (output.v0(descriptor) || !StringUtils.equal(hmacType, "SHA256")) {
         output.encodeStringElement(descriptor, 17, hmacType);
      }

      if (output.v0(descriptor) || keepOpen) {
         output.encodeBooleanElement(descriptor, 18, keepOpen);
      }

      // The two long elements and the int at 23 are written with output.w(index, descriptor)
      // followed by a plain encodeLong or encodeInt instead of an element-level call; keep the
      // pair adjacent so the value follows its index call.
      if (output.v0(descriptor) || gpgSig != 0L) {
         output.w(19, descriptor);
         output.encodeLong(gpgSig);
      }

      if (output.v0(descriptor) || gpgKey != 0L) {
         output.w(20, descriptor);
         output.encodeLong(gpgKey);
      }

      // useGpg is omitted when null unless v0 reports true, in which case a null is passed to the
      // nullable encoder.
      if (output.v0(descriptor) || useGpg != null) {
         output.encodeNullableSerializableElement(descriptor, 21, BooleanSerializer.INSTANCE, useGpg);
      }

      if (output.v0(descriptor) || !StringUtils.equal(knockSequence, "")) {
         output.encodeStringElement(descriptor, 22, knockSequence);
      }

      // knockDelay is left out when it equals 500; for example, 500 writes nothing and 750 writes
      // element 23.
      if (output.v0(descriptor) || knockDelay != 500) {
         output.w(23, descriptor);
         output.encodeInt(knockDelay);
      }

      if (output.v0(descriptor) || !StringUtils.equal(wakeOnLan, "")) {
         output.encodeStringElement(descriptor, 24, wakeOnLan);
      }

      output.endStructure(descriptor);
   }

   /**
    * Returns the same static descriptor instance that deserialize and serialize use.
    */
   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
