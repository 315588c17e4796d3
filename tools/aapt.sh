#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aars (their classes onto the class path, their res into aapt)
# and compiles the app's manifest and res with Debian's aapt into R sources and target/resources.ap_.
set -euo pipefail
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res=(-S src/main/res)
packages=()
for kind in main test; do
  for aar in "$t/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$kind" = test ] && [ -e "$t/aars/main/$name.aar" ] && continue
    dir="$t/aar-x/$name"
    unzip -qo "$aar" -d "$dir"
    out="$t/classes"; [ "$kind" = test ] && out="$t/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name 'values*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
      res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
