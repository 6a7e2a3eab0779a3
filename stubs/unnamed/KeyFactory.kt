/* Stand-in for slf4j's NOPLogger (the logger that drops everything), under its renamed name. */
package unnamed

import org.slf4j.helpers.NOPLogger

class KeyFactory : NOPLogger()
