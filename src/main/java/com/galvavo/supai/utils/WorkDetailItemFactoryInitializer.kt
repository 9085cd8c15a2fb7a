/*
 * An object used as a no-argument function that returns a new WorkDetailItemFactory on every
 * invoke.
 */
package com.galvavo.supai.utils

internal object WorkDetailItemFactoryInitializer: () -> WorkDetailItemFactory {
    override fun invoke(): WorkDetailItemFactory = WorkDetailItemFactory()
}
