/*
 * A single Mapper whose kind, fixed at construction, chooses which one of many unrelated
 * single-argument operations invoke performs. Some kinds configure a builder that is passed in and
 * return Unit, one kind logs an error, some build or wrap a value, a long run of kinds forwards
 * the argument to NativeNice, and any other kind parses an integer. Each case casts its argument,
 * so the argument's runtime type must match the kind, or a ClassCastException is thrown.
 */
package unnamed;

import com.calvavan.messenger.MainActivity;

import java.io.File;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.reflect.KClass;

import org.signal.libsignal.internal.NativeNice;

public final class LibraryCallDispatcher implements Mapper
{
    public final int kind; /*0: JSON settings with a polymorphic serializers module
                           1: JSON flag settings
                           2: a failure as the request's result
                           3: MainActivity.isRegularFile
                           4: KeyedState constructor
                           5: NativeNice.u
                           6: NativeNice.a
                           7: NativeNice.c
                           8: NativeNice.r
                           9: NativeNice.Q
                           10: NativeNice.z
                           11: NativeNice.p
                           12: NativeNice.i
                           13: NativeNice.R
                           14: NativeNice.g
                           15: NativeNice.H
                           16: NativeNice.t
                           17: NativeNice.n
                           18: NativeNice.L
                           19: NativeNice.C
                           20: NativeNice.F
                           21: NativeNice.l
                           22: NativeNice.O
                           23: NativeNice.w
                           24: NativeNice.I
                           25: NativeNice.k
                           26: NativeNice.h
                           27: product entitlement mapping error logging
                           28: paywall event descriptor elements
                           otherwise: parses an int from the string without its last character
                           */

    public LibraryCallDispatcher(int kind)
    {
        this.kind = kind;
    }


    @Override
    public final Object invoke(Object o)
    {
        switch (kind)
        {
        case 0:
            // Kind 0 registers four payload subclasses under one polymorphic base, builds a new
            // module from the collected maps for the builder, and sets the type-field name and
            // lenient key handling.
            final JsonConfigBuilder jsonBuilder = (JsonConfigBuilder) o;
            // getClass() here and in the other cases works as a null check: a null argument throws
            // NullPointerException before anything is changed.
            jsonBuilder.getClass();
            final ModuleCollector builder = new ModuleCollector();
            final KClass baseClass = KotlinClasses.of(DiscriminatedPayload.class);
            final PolymorphicRegistrar registrar = new PolymorphicRegistrar(baseClass);
            registrar.subclass(KotlinClasses.of(PayloadVariant.class),
                      PayloadVariant.Companion.serializer());
            registrar.subclass(KotlinClasses.of(PayloadRecord.class),
                      PayloadRecord.Companion.serializer());
            registrar.subclass(KotlinClasses.of(PayloadEntry.class),
                      PayloadEntry.Companion.serializer());
            registrar.subclass(KotlinClasses.of(PayloadItem.class),
                      PayloadItem.Companion.serializer());

            // buildTo must run after all the subclass calls, so that the collector holds every
            // registration before its maps are read below.
            registrar.buildTo(builder);

            jsonBuilder.serializersModule = new ModuleCollector(builder.polymorphicSerializers,
                      builder.defaultSerializerProviders, builder.contextualSerializers,
                      builder.namedSerializers, builder.defaultDeserializerProviders);

            // Each polymorphic payload is then expected to carry its subclass name under the key
            // "discriminator" rather than the library's default key.
            jsonBuilder.classDiscriminator = "discriminator";

            // Input keys that no registered class declares are skipped instead of making decoding
            // fail.
            jsonBuilder.ignoreUnknownKeys = true;

            return Unit.INSTANCE;


        case 27:
            final ServiceError error = (ServiceError) o;
            error.getClass();
            // The error is wrapped in a one-element array so that it fills the single %s; its text
            // comes from the error's toString.
            String format = String.format("Error updating product entitlement mappings. Error: %s.", (Object[]) new ServiceError[] { error });

            // Logs through whatever handler LogHandlerHolder.current holds at call time, with no
            // throwable attached.
            LogHandlerHolder.current.error(format, null);

            return Unit.INSTANCE;


        case 4:
            ((String) o).getClass();
            return new KeyedState();


        case 2:
            // Turns the throwable into a failed Kotlin Result value instead of throwing it.
            return ResultKt.createFailure((Throwable) o);


        case 3:
            return MainActivity.isRegularFile((File) o);



        case 1:
            final JsonConfigBuilder flagsBuilder = (JsonConfigBuilder) o;
            flagsBuilder.getClass();
            // Kind 1 only relaxes the JSON settings: unknown keys are ignored, and with
            // explicitNulls false, null properties are left out when encoding and missing nullable
            // ones read as null.
            flagsBuilder.ignoreUnknownKeys = true;
            flagsBuilder.explicitNulls = false;
            return Unit.INSTANCE;


        case 5:
            // Kinds 5 to 26 each pass the argument to one NativeNice method and return its result;
            // the casts fix the input type for each kind, so kinds 12, 17 and 24 need a byte array
            // and kind 15 needs a Pair.
            return NativeNice.u(o);

        case 6:
            return NativeNice.a(o);

        case 7:
            return NativeNice.c(o);

        case 8:
            // The Object[] cast here and in kinds 9, 16, 19, 23 and 25 rejects an argument that is
            // not an object array with ClassCastException.
            return NativeNice.r((Object[])o);

        case 9:
            return NativeNice.Q((Object[])o);

        case 10:
            return NativeNice.z(o);


        case 11:
            return NativeNice.p(o);

        case 12:
            return NativeNice.i((byte[])o);

        case 13:
            return NativeNice.R(o);

        case 14:
            return NativeNice.g(o);

        case 15:
            return NativeNice.H((Pair)o);

        case 16:
            return NativeNice.t((Object[])o);

        case 17:
            return NativeNice.n((byte[])o);

        case 18:
            return NativeNice.L(o);

        case 19:
            return NativeNice.C((Object[])o);

        case 20:
            return NativeNice.F(o);

        case 21:
            return NativeNice.l(o);

        case 22:
            return NativeNice.O(o);

        case 23:
            return NativeNice.w((Object[])o);

        case 24:
            return NativeNice.I((byte[])o);

        case 25:
            return NativeNice.k((Object[])o);

        case 26:
            return NativeNice.h(o);


        case 28:
            // Kind 28 adds seventeen named elements to the descriptor builder in the order listed,
            // from paywallIdentifier to traceId.
            final StructureDescriptorBuilder descriptorBuilder = (StructureDescriptorBuilder) o;
            descriptorBuilder.getClass();
            DataSerializer strSerializer = SharedSerializers.optionalText;
            StructureDescriptorBuilder.element(descriptorBuilder, "paywallIdentifier", strSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "presentedOfferingContext", PresentedContextSerializer.DESCRIPTOR, 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "paywallRevision", IntegerSerializer.DESCRIPTOR, 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "sessionIdentifier", IdentifierSerializer.DESCRIPTOR, 12);
            // displayMode, localeIdentifier and offeringIdentifier use the plain string
            // descriptor, while the other text fields use the optionalText serializer's
            // descriptor.
            PrimitiveDescriptor stringDescriptor = StringSerializer.DESCRIPTOR;
            StructureDescriptorBuilder.element(descriptorBuilder, "displayMode", stringDescriptor, 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "localeIdentifier", stringDescriptor, 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "darkMode", BoolSerializer.DESCRIPTOR, 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "exitOfferType", SharedSerializers.exitOfferTypeSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "exitOfferingIdentifier", strSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "packageIdentifier", strSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "productIdentifier", strSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "errorCode", SharedSerializers.errorCodeSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "errorMessage", strSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "offeringIdentifier", stringDescriptor, 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "workflowId", strSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "stepId", strSerializer.getDescriptor(), 12);
            StructureDescriptorBuilder.element(descriptorBuilder, "traceId", strSerializer.getDescriptor(), 12);
            return Unit.INSTANCE;


        default:
            // Any other kind drops the last character and parses the rest, returning 0 when that
            // is not an int; for example, "42s" gives 42 and "abc" gives 0.
            String in = (String) o;

            in.getClass();

            // An empty string gives lastIndex -1, which is clamped to 0 so that take gets a valid
            // count; if parsing then yields null, the result falls back to 0.
            int lastIndex = in.length() - 1;
            Integer parsed = StringParsing.toIntOrNull(StringTakeKt.take(lastIndex < 0 ? 0 : lastIndex, in));
            return parsed != null ? parsed.intValue() : 0;
        }
    }
}
