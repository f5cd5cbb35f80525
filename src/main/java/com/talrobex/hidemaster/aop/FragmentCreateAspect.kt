package com.talrobex.hidemaster.aop

/*******
 * 函数注解说明：用于标识 Fragment 创建时的切点
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class FragmentCreateAspect
