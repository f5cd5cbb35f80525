package androidx.annotation

import kotlin.reflect.KClass

/**
 * Indicates that the annotated element uses given experimental machinery.
 * The annotation can only be used on declarations and files inside it, to opt into using the
 * experimental annotation [markerClass]. The annotation must not be used directly on entities
 * which are not declarations, e.g. expressions.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FILE, AnnotationTarget.TYPEALIAS)
public annotation class l0(
        val markerClass: Array<KClass<out Annotation>>
)
