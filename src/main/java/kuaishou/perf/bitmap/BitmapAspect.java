package kuaishou.perf.bitmap;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The aspect woven around bitmap and drawable decodes: runs the decode and hands back what it
 * decoded.
 */
public class BitmapAspect {
    private static final BitmapAspect INSTANCE = new BitmapAspect();

    public static BitmapAspect aspectOf() {
        return INSTANCE;
    }

    public Object onBitmapFactoryDecodeMethodCall(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }
}
