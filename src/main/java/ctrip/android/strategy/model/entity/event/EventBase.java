/*
 * Empty event base type that declares no fields or methods.
 */
package ctrip.android.strategy.model.entity.event;

public class EventBase {
}
