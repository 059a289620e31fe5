/*
 * The class declares no members of its own, so all of its behavior comes from FieldInjector.
 */
package live.voiceparty.gift;

import app.inject.FieldInjector;

class GiftSenderTopPresenterInjector extends FieldInjector {
}
