/*
 * Contract for turning an enum constant into a string with serialize and turning a string back
 * into a constant with deserialize.
 */
package com.talrobex.hidemaster.rebuild.common.util.serialization;

public interface EnumStringCodec<E extends Enum<E>> {
    E deserialize(String value);

    String serialize();
}
