/*
 * Declares protobuf-lite extensions on the Kotlin metadata message types: repeated Annotation
 * lists for classes, constructors, functions, properties and their accessors, enum entries, value
 * parameters, types and type parameters, plus a singular int32 on Package and a singular
 * compile-time Value on Property. The static block builds every descriptor when the class is first
 * loaded, so registerExtensions always sees initialized fields. A caller passes its
 * ExtensionRegistryLite to registerExtensions before parsing, so the parser can decode these field
 * numbers into readable extension values.
 */
package proto.annotation;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class ProtoAnnotationExtensions {
    /**
     * Singular int32 at field 151 of Package; it reads as 0 when the field is absent.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Integer> packageIntValue;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>> classAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>> constructorAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>> functionAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> propertyAnnotation;
    /**
     * Getter and setter annotations use 152 and 153 so they do not collide with 150 and 151, which
     * Property already uses for its own annotations and compile-time value.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> propertyGetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> propertySetterAnnotation;
    /**
     * Singular message at field 151 on Property; when the field is absent, reading it gives the
     * Value default instance.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value> propertyCompileTimeValue;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>> enumEntryAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>> parameterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>> typeAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>> typeParameterAnnotation;

    /**
     * Adds all twelve descriptors; any that are left out would be kept as unknown fields when
     * parsing with this registry and could not be read through getExtension.
     */
    public static void registerExtensions(ExtensionRegistryLite registry) {
        registry.add(packageIntValue);
        registry.add(classAnnotation);
        registry.add(constructorAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyGetterAnnotation);
        registry.add(propertySetterAnnotation);
        registry.add(propertyCompileTimeValue);
        registry.add(enumEntryAnnotation);
        registry.add(parameterAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
    }

    static {
        // Each containing type's default instance identifies which message the extension extends;
        // the same instance is reused when one type receives several extensions.
        ProtoBuf.Package aPackage = ProtoBuf.Package.getDefaultInstance();
        // Arguments are: extended type, default value 0, no message prototype, no enum map, field
        // 151, int32 wire type, Java value class.
        packageIntValue = GeneratedMessageLite.newSingularGeneratedExtension(aPackage, 0, null, null
                , 151, WireFormat.FieldType.INT32, Integer.class);
        ProtoBuf.Class aClass = ProtoBuf.Class.getDefaultInstance();
        // Repeated-extension arguments are: extended type, element default instance, no enum map,
        // field 150, message wire type, not packed, element class. Every annotation list except
        // the two accessor ones uses 150, each on a different extended type.
        classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(aClass
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        ProtoBuf.Constructor constructor = ProtoBuf.Constructor.getDefaultInstance();
        constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(constructor
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        ProtoBuf.Function function = ProtoBuf.Function.getDefaultInstance();
        functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(function
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        ProtoBuf.Property property = ProtoBuf.Property.getDefaultInstance();
        propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(property
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(property
                , ProtoBuf.Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(property
                , ProtoBuf.Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        // Unlike packageIntValue, this passes the Value default instance as both the default value
        // and the message prototype, so embedded Value messages can be parsed.
        propertyCompileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(property
                , ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), null
                , 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);
        ProtoBuf.EnumEntry enumEntry = ProtoBuf.EnumEntry.getDefaultInstance();
        enumEntryAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(enumEntry
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        ProtoBuf.ValueParameter valueParameter = ProtoBuf.ValueParameter.getDefaultInstance();
        parameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(valueParameter
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        ProtoBuf.Type type = ProtoBuf.Type.getDefaultInstance();
        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(type
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        ProtoBuf.TypeParameter typeParameter = ProtoBuf.TypeParameter.getDefaultInstance();
        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(typeParameter
                , ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
    }
}
