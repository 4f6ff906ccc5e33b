/*
 * Adapts a creator function through wrapCreator and toItemProvider and hands the result to
 * ItemProviderBase.
 */
package app.core

import com.belmerix.launcher3.util.toItemProvider
import com.belmerix.launcher3.util.wrapCreator

abstract class CreatorBase(creator: (Any) -> CreatorBase) : ItemProviderBase(creator.wrapCreator().toItemProvider())
