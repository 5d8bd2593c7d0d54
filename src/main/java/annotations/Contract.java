package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.NonNls;

/**
 * 方法/构造方法的行为约定说明
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Contract {

    /**
     * 约定表达式
     */
    @NonNls
    String value() default "";

    /**
     * 是否为纯函数
     */
    boolean pure() default false;

    /**
     * 可能被修改的内容描述
     */
    @NonNls
    String mutates() default "";
}
