// Stand-in for the zeus gomobile library's Notification interface.
package zeus;

public interface Notification {

    void onDomainChanged(String domainInfo);
}
