package app.live.audience.comments;

import app.inject.FieldAccessor;

class LiveChatFragmentProvider extends FieldAccessor {
}
