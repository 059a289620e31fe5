package app.message.group.profile;

import app.inject.FieldInjector;

class GroupProfileEditFragmentInjector extends FieldInjector {
}
