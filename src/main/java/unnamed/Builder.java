/*
 * Describes a fluent builder whose with and clear methods each return a Builder, so calls can be
 * chained and end with build, which yields a Config.
 */
package unnamed;

import java.util.List;

public interface Builder {
  Builder reset();

  
  Builder withVisitor(DescriptorNode visitor);

  
  Builder withAttribute(AnnotationKey key);

  
  Builder withOption(Option2 option);

  
  Builder withPolicy(Candidate policy);

  
  Builder withSink(RequestHeaders sink);

  
  Builder withRules(List rules);

  
  Builder withRule(Rule rule);

  
  Builder withFilter(Filter2 filter);

  Builder withLimit(int limit);

  Builder clearVisitors();

  Builder clearAttributes();

  Builder clearOptions();

  Builder clearSinks();

  Builder clearRules();

  Builder clearFilters();

  Config build();
}
