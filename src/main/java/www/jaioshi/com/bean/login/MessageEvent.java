package www.jaioshi.com.bean.login;

/**
 * Event type that BaseAty subscribes to on the EventBus; it carries nothing.
 */
public class MessageEvent {
}
