// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
