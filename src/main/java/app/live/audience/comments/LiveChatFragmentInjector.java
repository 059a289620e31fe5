package app.live.audience.comments;

import app.inject.FieldInjector;

class LiveChatFragmentInjector extends FieldInjector {
}
